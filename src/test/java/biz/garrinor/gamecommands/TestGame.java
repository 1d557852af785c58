/*
 * Helpers the tests share to load the game, send its events and read the store back.
 */
package biz.garrinor.gamecommands;

import biz.garrinor.gamecommands.core.ApplicationEvent;
import biz.garrinor.gamecommands.core.GameCommandsManager;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.provider.imp.MemoryProvider;
import biz.garrinor.provider.imp.MemoryStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The test game of src/test/resources/game.json: loads it into the store and sends its events as
 * the test application would.
 */
public final class TestGame {

	/**
	 * Application key every send uses; the manager refuses an unknown key.
	 */
	public static final String APP_KEY = "test-app";
	public static final long MSISDN = 5550001L;

	private TestGame() {
	}

	public static void load() throws IOException {
		// Try-with-resources closes the resource stream; each record list is read as plain objects
		// under its name.
		try (InputStream in = TestGame.class.getResourceAsStream("/game.json")) {
			MemoryStore.load(new ObjectMapper().readValue(in, new TypeReference<Map<String, List<Object>>>() { }));
		}
	}

	public static Map<String, GameResult> send(String eventTypeCode) {
		// Defaults are the test user's MSISDN, no object id and empty data.
		return send(eventTypeCode, MSISDN, null, Collections.<String, Object>emptyMap());
	}

	public static Map<String, GameResult> send(String eventTypeCode, long msisdn, String objectId, Map<String, Object> data) {
		ApplicationEvent event = new ApplicationEvent();
		event.setAppKey(APP_KEY);
		event.setMsisdn(msisdn);
		event.setEventTypeCode(eventTypeCode);
		event.setObjectId(objectId);
		event.setData(data);
		// A new manager handles each call; the returned map is keyed by command code.
		return new GameCommandsManager().onEvent(event);
	}

	@SuppressWarnings("unchecked")
	public static <T> MemoryProvider<T> provider(Class<T> entity) {
		// Unchecked cast: the factory's result for the "tests" source is used as a MemoryProvider.
		return (MemoryProvider<T>) new DataProviderFactory().make("tests", entity);
	}

	public static <T> T record(Class<T> entity, long id) {
		return provider(entity).getById(id);
	}

	public static <T> List<T> records(Class<T> entity) {
		// A filter that accepts every record returns them all.
		return provider(entity).findAll(record -> true);
	}

	/**
	 * What the action writes to the log, which the stand-ins write to the standard error.
	 */
	public static String log(Runnable action) {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			action.run();
		} finally {
			// Restored in finally, so a throwing action still leaves System.err as it was; that
			// exception then propagates and the captured text is lost.
			System.setErr(err);
		}
		// Decoded with the platform's default charset.
		return captured.toString();
	}

}
