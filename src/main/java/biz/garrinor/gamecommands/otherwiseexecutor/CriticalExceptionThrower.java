/*
 * Otherwise executor that always throws a CriticalException built from the map's code and message,
 * with ExceptionUtils filling in defaults for missing entries. The token is ignored.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import biz.garrinor.exception.commons.CriticalException;
import biz.garrinor.gamecommands.decisions.UserGameToken;

import java.util.Map;

public class CriticalExceptionThrower implements OtherwiseExecutor{

    @Override
    public void execute( Map<String, Object> otherwise, UserGameToken token ) {
        String code = ExceptionUtils.discoverCode( otherwise );
        String message = ExceptionUtils.discoverMessage( otherwise );
        throw new CriticalException( code, message );
    }
}
