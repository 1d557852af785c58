/*
 * Drives the engine from one JSON file: its records are loaded into the store, then every entry of
 * its events array goes to one shared manager, so later events see earlier events' changes. A
 * failing event prints its exception and the loop continues.
 */
package biz.garrinor.gamecommands.example;

import biz.garrinor.exception.commons.CodedException;
import biz.garrinor.gamecommands.core.ApplicationEvent;
import biz.garrinor.gamecommands.core.ClientEvent;
import biz.garrinor.gamecommands.core.GameCommandsManager;
import biz.garrinor.gamecommands.core.GameResult;
import biz.garrinor.provider.imp.MemoryStore;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Does the calling web service's part: loads a data file's records into the store, sends its events
 * in order through one GameCommandsManager, prints a line per event, then the records.
 */
public final class GameCommandsExample {

	private GameCommandsExample() {
	}

	public static void main(String[] args) throws IOException {
		// Exactly one argument is accepted, else IllegalArgumentException with the usage text.
		Validate.isTrue(args.length == 1, "usage: GameCommandsExample <data file>");
		ObjectMapper mapper = new ObjectMapper();
		JsonNode document = mapper.readTree(new File(args[0]));
		MemoryStore.load(mapper.convertValue(document.get("records"), new TypeReference<Map<String, List<Object>>>() { }));

		GameCommandsManager manager = new GameCommandsManager();
		for (JsonNode event : document.get("events")) {
			String line;
			try {
				// An event with a userKey field is read as a ClientEvent, any other as an
				// ApplicationEvent.
				Map<String, GameResult> results = event.has("userKey")
						? manager.onEvent(mapper.treeToValue(event, ClientEvent.class))
						: manager.onEvent(mapper.treeToValue(event, ApplicationEvent.class));
				line = mapper.writeValueAsString(results);
			} catch (RuntimeException e) {
				// The line shows the exception's simple name, its code if it is a CodedException
				// with one, and the message, e.g. IllegalArgumentException: Out of scheduling.
				line = e.getClass().getSimpleName()
						+ (e instanceof CodedException && ((CodedException) e).getCode() != null ? " " + ((CodedException) e).getCode() : "") + ": " + e.getMessage();
			}
			System.out.println(event.get("eventTypeCode").asText() + " -> " + line);
		}
		System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(MemoryStore.dump()));
	}

}
