/*
 * Takes stock out of the prize inventory and records it as an assigned prize for a user.
 * prepareExtraction and extract both go through annoyingExtraction, which retries
 * preparedExtraction whenever it throws, up to MAX_ATTEMPTS. preparedExtraction lowers the first
 * inventory row that covers the request and creates an AssignedPrize in PROCESSING.
 * prepareExtraction then moves that prize to UNREDEEMED and leaves completeExtraction to mark it
 * REDEEMED; extract does both steps at once. Providers come from DataProviderFactory on every
 * call, so the class holds no state. When no row fits, null passes through and changeStatus skips
 * it.
 */
package biz.garrinor.gamecommands.prizeinventory;

import biz.garrinor.configuration.utils.PropertyUtils;
import biz.garrinor.gamecommands.core.GameCommandException;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.AssignedPrizeStatus;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.AssignedPrizeProvider;
import biz.garrinor.gamification.model.PrizeInventoryProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Date;
import java.util.Iterator;

public class PrizeInventoryFlowImp implements PrizeInventoryFlow {

    private static final String GAME_PROVIDERS = "gamificationProviders";
    /**
     * Limits retries only for thrown exceptions; a null result from preparedExtraction counts as
     * an answer and is not retried.
     */
    private static final int MAX_ATTEMPTS = 100;

    public PrizeInventoryFlowImp() {
       
    }

    public PrizeInventoryProvider getPrizeInventoryProvider() {
        DataProviderFactory factory = new DataProviderFactory();
        return (PrizeInventoryProvider) factory.make(GAME_PROVIDERS, PrizeInventory.class);
    }

    public AssignedPrizeProvider getAssignedPrizeProvider() {
        DataProviderFactory factory = new DataProviderFactory();
        return (AssignedPrizeProvider) factory.make(GAME_PROVIDERS, AssignedPrize.class);
    }

    /**
     * Lowers the first inventory row whose quantity covers the request, then creates an assigned
     * prize from it in PROCESSING. Returns null when no row does.
     */
    private AssignedPrize preparedExtraction(UserGame userGame, Prize prize, 
            double quantity) {
        long prizeId = prize.getPrizeId();
        long userId = userGame.getUserId(); 
        PrizeInventoryProvider prizeInventoryProvider = getPrizeInventoryProvider();
        AssignedPrizeProvider assignedPrizeProvider = getAssignedPrizeProvider();
        String perishableStr = prize.getPerishable();
        // For a perishable prize the current time is passed to findAvailableByPrizeId as the
        // expiration argument; otherwise that argument is null.
        boolean perishable = PropertyUtils.toBoolean(perishableStr);
        Date expirationTime = null;
        
        if (perishable){
            expirationTime = new Date();
        }
        
        Iterator<PrizeInventory> prizeInventoryIterator =
                prizeInventoryProvider.findAvailableByPrizeId(prizeId, quantity, expirationTime);

        while (prizeInventoryIterator.hasNext()) {
            PrizeInventory prizeInventory = prizeInventoryIterator.next();
            double newQuantity = prizeInventory.getQuantity();
            // With a row quantity of 5 and a request of 2, newQuantity is 3 and the row is used. A
            // row of 1 gives -1 and is skipped. An exact match of 2 against 2 gives 0, which is
            // accepted.
            newQuantity -= quantity;

            if (newQuantity >= 0) {
                AssignedPrize assignedPrize = new AssignedPrize();
                
                assignedPrize.setPrizeId(prizeInventory.getPrizeId());
                assignedPrize.setQuantity(quantity);
                String status = AssignedPrizeStatus.PROCESSING.name();
                assignedPrize.setStatus(status);
                assignedPrize.setUserId(userId);
                assignedPrize.setCost(prize.getCost());
                assignedPrize.setPrizeReference(prizeInventory.getPrizeReference());  
                
                // The inventory row is updated before the assigned prize is created. If either
                // call throws, the exception leaves this method, and annoyingExtraction repeats
                // the whole search from the start.
                prizeInventory.setQuantity(newQuantity);
                prizeInventoryProvider.update(prizeInventory);
                
                assignedPrizeProvider.create(assignedPrize);

                return assignedPrize;
            }
        }

        return null;
    }

    private AssignedPrize annoyingExtraction(UserGame userGame, Prize prize, 
            double quantity) {

        // The attempt counter rises only on a failure, and e keeps the most recent exception so it
        // can be attached as the cause.
        int attemps = 0;
        Exception e = null;

        while (attemps < MAX_ATTEMPTS) {
            try {
                // Returns on the first call that does not throw, whether it returns a prize or
                // null.
                return  preparedExtraction(userGame, prize, quantity);
            } catch (Exception ex) {
                // any failure is retried until the attempts run out
                e = ex;
                attemps++;
            }
        }

        if (e != null) {
            // After the attempts run out, the last failure is wrapped in GameCommandException.
            throw new GameCommandException("Can't prepare extraction", e);
        } else {
            return null;
        }
    }

    private void changeStatus(AssignedPrize assignedPrize, String status) {
        // A null prize, the result when no inventory row fit, is ignored, so a failed extraction
        // passes through both public methods without error. Otherwise the status is set on the
        // object passed in and then persisted with update.
        if (assignedPrize != null) {
            AssignedPrizeProvider assignedPrizeProvider = getAssignedPrizeProvider();
            assignedPrize.setStatus(status);
            assignedPrizeProvider.update(assignedPrize);
        }

    }

    @Override
    public void completeExtraction(AssignedPrize assignedPrize) {
        String status = AssignedPrizeStatus.REDEEMED.name();
        changeStatus(assignedPrize, status);        
    }

    @Override
    public AssignedPrize prepareExtraction(UserGame userGame, Prize prize, 
            double quantity) {
        // The prize is first stored in PROCESSING and then rewritten as UNREDEEMED in a second
        // write. The result is null when no inventory row covered the quantity.
        AssignedPrize assignedPrize = annoyingExtraction(userGame, prize, quantity);
        String status = AssignedPrizeStatus.UNREDEEMED.name();
        changeStatus(assignedPrize, status);
        return assignedPrize;
    }

    @Override
    public AssignedPrize extract(UserGame userGame, Prize prize, 
            double quantity) {
        // Goes from PROCESSING straight to REDEEMED, skipping UNREDEEMED.
        AssignedPrize assignedPrize = annoyingExtraction(userGame, prize, quantity);
        completeExtraction(assignedPrize);
        return assignedPrize;
    }

}
