/*
 * Stand-in for the maker's data providers: the message templates, in the in-memory store.
 */
package biz.garrinor.codsus.model;

import biz.garrinor.codsus.entity.MiscMessage;
import biz.garrinor.provider.imp.MemoryProvider;

import java.util.Iterator;
import java.util.Objects;

/**
 * Finds the message templates of subscriptions.
 */
public class MiscMessageProvider extends MemoryProvider<MiscMessage> {

	public MiscMessageProvider() {
		super(MiscMessage.class, null);
	}

	public Iterator<MiscMessage> getBySubscriptionIdAndFlag(long subscriptionId, String flag) {
		return iterate(message -> message.getSubscriptionId() == subscriptionId && Objects.equals(flag, message.getFlag()));
	}

}
