/*
 * Delivers an assigned prize to the user behind a game token through one chosen channel.
 */
package biz.garrinor.gamecommands.sendprizemessage;

import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.gamification.entity.AssignedPrize;

public interface SendPrizeMessage {
    void sendPrizeMessage(UserGameToken userGameToken, AssignedPrize prize);
}
