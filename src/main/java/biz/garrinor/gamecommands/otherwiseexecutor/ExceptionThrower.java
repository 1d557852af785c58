/*
 * Otherwise executor that always throws a GameCommandException built from the map's code and
 * message, with ExceptionUtils filling in defaults for missing entries. The token is ignored.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamecommands.decisions.UserGameToken;

import java.util.Map;

public class ExceptionThrower implements OtherwiseExecutor{

    @Override
    public void execute( Map<String, Object> otherwise, UserGameToken token ) {
        
        String code = ExceptionUtils.discoverCode( otherwise );
        String message = ExceptionUtils.discoverMessage( otherwise );
        throw new GameCommandException( code, message );
    }
}
