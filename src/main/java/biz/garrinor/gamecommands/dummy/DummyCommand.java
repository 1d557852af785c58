/*
 * Test command that writes one INFO log line and returns a fixed result of level 0, 10 points and
 * a null prize, whatever the token holds.
 */
package biz.garrinor.gamecommands.dummy;

import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.gamecommands.core.GamificationCommand;
import biz.garrinor.gamecommands.decisions.UserGameToken;
import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.imp.LogWriterFactory;

public class DummyCommand implements GamificationCommand {

    /**
     * Each instance gets its own writer from the factory.
     */
    private LogWriter LOG = LogWriterFactory.makeLogWriter();

    @Override
    public GameResult execute( UserGameToken userGameToken ) {

        LOG.writeLog( LogLevel.INFO, DummyCommand.class, "Testing game command" );

        GameResult result = new GameResult();
        result.putLevel( 0 );
        result.addPoints( 10L );
        result.addPrize( null );
        return result;
    }
}
