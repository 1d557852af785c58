/*
 * Contract for choosing a prize, and possibly its assignment, from a user-game token.
 */
package biz.garrinor.gamecommands.prize;

import biz.garrinor.gamecommands.decisions.UserGameToken;

public interface PrizeSelector {

    SelectedPrize select(UserGameToken userGameToken);
}
