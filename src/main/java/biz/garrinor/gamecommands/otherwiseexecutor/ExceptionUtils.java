/*
 * Reads the error code and message out of an otherwise map for the exception-throwing executors,
 * using defaults when an entry is null or empty.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import biz.garrinor.gamecommands.core.GameCommandException;

import java.util.Map;

import org.drools.core.util.StringUtils;

public final class ExceptionUtils {

    private static final String CODE_KEY = "code";
    private static final String MESSAGE_KEY = "message";
    
    private static final String DEFAULT_MESSAGE = "Unknown command decision error";
    private static final String CODE_PREFIX = "XGAMCOM";
    
    private ExceptionUtils(){
        
    }
    
    /**
     * The result always carries the prefix, so code "42" becomes "XGAMCOM42". A missing code
     * becomes the prefix followed by GameCommandException.UNKNOWN. A non-String value throws
     * ClassCastException.
     */
    public static String discoverCode( Map<String, Object> otherwise ){
        
        String code = (String) otherwise.get( CODE_KEY );
        if( StringUtils.isEmpty(code) ){
            code = GameCommandException.UNKNOWN;
        }
        return CODE_PREFIX + code;
    }
    
    /**
     * A null or empty message gives the default text; any other String is returned unchanged.
     */
    public static String discoverMessage( Map<String, Object> otherwise ){
        
        String message = (String) otherwise.get( MESSAGE_KEY );
        
        if( StringUtils.isEmpty(message) ){
            return DEFAULT_MESSAGE;
        }
        
        return message;
    }
    
}
