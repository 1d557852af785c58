/*
 * Runs the fallback action described by an "otherwise" map. It reads the map's strategy entry,
 * asks a new OtherwiseExecutorFactory for the executor with that id, and hands it the whole map
 * together with the user game token.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamecommands.otherwiseexecutor.OtherwiseExecutor;
import biz.garrinor.gamecommands.otherwiseexecutor.OtherwiseExecutorFactory;

import java.util.Map;

import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

public final class OtherwiseUtils {
    
    private OtherwiseUtils(){
        
    }
    
    public static void execute( Map<String, Object> otherwise, UserGameToken token ){

        Validate.notNull( otherwise, "otherwise can't be null" );
        // Only a null map is rejected. An empty map, or one whose strategy is null or empty,
        // returns quietly, and a strategy value that is not a String fails the cast with
        // ClassCastException.
        if( otherwise.isEmpty() ){
            return;
        }
        
        String strategy = (String) otherwise.get( "strategy" );
        if( StringUtils.isEmpty(strategy) ){
            return;
        }
        
        OtherwiseExecutorFactory factory = new OtherwiseExecutorFactory();
        
        // The strategy must name an executor the factory knows, because the result is called
        // directly.
        OtherwiseExecutor executor = factory.make( strategy, null );
        executor.execute( otherwise, token );
    }
}
