package biz.garrinor.gamecommands.prize;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.AbstractUserGameUpdateListener;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.gamification.user.UserGameUpdater;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.imp.DataProviderFactory;

/**
 * Credits points to the user's subscriber when one exists, otherwise to the user game itself.
 */
public class PointsRedeemer {

    private static final String CODSUS_PROVIDERS = "codsusProviders";

    /**
     * Add points to either a UserGame or else a Subscriber.
     * @param userGame user game
     * @param points number of points to add
     */
    public void redeem(UserGame userGame, long points) {

        DataProviderFactory factory = new DataProviderFactory();

        SubscriptionHelper helper = new SubscriptionHelper();
        // Whether a subscriber is found here decides which of the two targets receives the points.
        Subscriber subscriber = helper.discoverSubscriber(userGame);

        final SubscriberProvider subscriberProvider = (SubscriberProvider) factory.make(
            CODSUS_PROVIDERS, Subscriber.class);

        UserGameUpdater updater = new UserGameUpdater();
        updater.update(userGame, new AbstractUserGameUpdateListener() {
            @Override
            public void onUpdating(UserGame updatingUserGame) {

                // User game points only change when there is no subscriber, so points are never
                // added to both.
                if (subscriber == null) {
                    long pointsT = userGame.getPoints();

                    pointsT += points;

                    userGame.setPoints(pointsT);
                }
            }

            @Override
            public void onReload(UserGame reloadingUserGame) {
                // On reload the subscriber is refreshed from storage, so the later addition starts
                // from its current points.
                if (subscriber != null) {
                    long subscriberId = subscriber.getSubscriberId();
                    Subscriber currentSubscriber = subscriberProvider.getById(subscriberId);

                    Utilities.copyProperties(currentSubscriber, subscriber);

                }
            }
        });

        if (subscriber != null) {
            Long currentPoints = subscriber.getPoints();
            // Missing subscriber points count as zero, e.g. null plus 50 stores 50.
            currentPoints = ((currentPoints == null) ? 0 : currentPoints) + points;
            subscriber.setPoints(currentPoints);

            // The subscriber is saved separately, after the user game update has finished.
            subscriberProvider.update(subscriber);
        }
    }

    /**
     * Add points to either a UserGame or else a Subscriber.
     * @param userGame user game
     * @param prize prize that will be used to define the amount of points
     * @return number of points added
     */
    public long redeem(UserGame userGame, Prize prize) {

        long points = prize.getPoints();

        // Prizes worth zero or negative points add nothing and report 0.
        if (points <= 0) {
            return 0;
        }
        redeem(userGame, points);
        return points;
    }
}
