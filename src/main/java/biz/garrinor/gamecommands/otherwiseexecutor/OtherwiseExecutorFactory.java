/*
 * Resolves otherwise executors by id over the otherwiseExecutors bean set. Its makeStatic maps
 * exception-thrower and critical-exception-thrower to the two built-in executors.
 */
package biz.garrinor.gamecommands.otherwiseexecutor;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

public class OtherwiseExecutorFactory extends AbstractBeanFactory<OtherwiseExecutor>{

    private static final String BASEBEAN_ID = "otherwiseExecutors";

    private static final String EXCEPTION_THROWER = "exception-thrower";
    private static final String CRITICALEXCEPTION_THROWER = "critical-exception-thrower";
    
    public OtherwiseExecutorFactory() {
        super(BASEBEAN_ID);
    }

    /**
     * Each matching call creates a new executor instance. Any other id, or null, returns null.
     */
    @Override
    protected OtherwiseExecutor makeStatic( String executorId ) {
        
        if( EXCEPTION_THROWER.equals( executorId ) ){
            
            return new ExceptionThrower();
            
        }else if( CRITICALEXCEPTION_THROWER.equals( executorId ) ){
            
            return new CriticalExceptionThrower();
        }
        
        return null;
    }
}
