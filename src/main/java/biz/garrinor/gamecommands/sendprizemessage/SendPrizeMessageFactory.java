package biz.garrinor.gamecommands.sendprizemessage;

import biz.garrinor.businessutils.factory.AbstractBeanFactory;

/**
 * Builds SendPrizeMessage instances by name. The built-in "default" is the SMS sender; the queue
 * and log senders have no built-in name here.
 */
public class SendPrizeMessageFactory extends AbstractBeanFactory<SendPrizeMessage>{
    
    private static final String BASEBEAN_ID = "sendPrizeMessage";
    private static final String DEFAULT = "default";
    
    /*
     * Uses the sendPrizeMessage base bean.
     */
    public SendPrizeMessageFactory(){
        super(BASEBEAN_ID);
    }
    
    /*
     * Makes the built-in sender for the given name.
     * 
     * @param name the name of the sender.
     * @return the sender instance, or null when the name is unknown.
     */  
     @Override
     protected SendPrizeMessage makeStatic(String name){
         
         if (DEFAULT.equals(name)){
             return new SendPrizeMessageBySMSImp();
         }
         
         return null;
        
     }

}
