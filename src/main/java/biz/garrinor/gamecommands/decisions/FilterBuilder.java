/*
 * Builds a GameEventFilter from a date range and two CSV code lists. Event-type codes and prize
 * codes are split through a cached CSV parser, and each code is resolved to its id by a provider
 * lookup. A null date range becomes a range with null start and end, and an empty code list
 * becomes an empty id array. A code with no matching record fails validation.
 */
package biz.garrinor.gamecommands.decisions;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.model.GameEventTypeProvider;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.csv.CsvToArrayCached;
import biz.garrinor.util.time.DateRange;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

/**
 * This class builds {@link GameEventFilter GameEventFilter}
 *
 *
 */
class FilterBuilder {

    private static final String GAME_PROVIDERS = "gamificationProviders";
    /**
     * Cache category shared by both code lists when splitting CSV.
     */
    private static final String CSV_CATEGORY = "EVENTTYPEANDPRIZECODES";

    public FilterBuilder() {
        //empty
    }

    /**
     * Event types are resolved before prizes, so an unknown event-type code fails before any prize
     * lookup is made.
     */
    public GameEventFilter build(DateRange dateRange, String eventTypeCodes, String prizeCodes) {
        Long[] eventTypeIds = this.getAndValidateEventType(eventTypeCodes);
        Long[] prizeIds = this.getAndValidatePrize(prizeCodes);
        DateRange dateRangeT = dateRange;
        // Substitutes an open range so the filter never carries a null DateRange.
        if (dateRangeT == null) {
            dateRangeT = new DateRange(null, null);
        }
        GameEventFilter filter = new GameEventFilter();
        filter.setPrizeIds(prizeIds);
        filter.setDateRange(dateRangeT);
        filter.setEventTypeIds(eventTypeIds);
        return filter;
    }

    private Long[] getAndValidatePrize(String prizeCodes) {
        if (StringUtils.isEmpty(prizeCodes)) {
            return new Long[0];
        }
        DataProviderFactory factory = new DataProviderFactory();
        PrizeProvider prizeProvider = (PrizeProvider)factory.make(GAME_PROVIDERS, Prize.class);
        CsvToArrayCached csvcache = new CsvToArrayCached();
        String[] codes = csvcache.convertCsv(CSV_CATEGORY, prizeCodes);
        List<Long> ids = new ArrayList<Long>();
        for (String code : codes) {
            Prize prize = prizeProvider.findByCode(code);
            // An unknown code throws IllegalArgumentException, while a found prize with another
            // status is left out silently.
            Validate.notNull(prize, "prize can't be null");
            // only prizes with status 1 are kept
            if (1 == prize.getStatus()) {
                long id = prize.getPrizeId();
                ids.add(id);
            }
        }
        // Ids keep the order of the CSV codes, minus the skipped prizes.
        return ids.toArray(new Long[0]);
    }

    private Long[] getAndValidateEventType(String eventTypeCodes) {
        if (StringUtils.isEmpty(eventTypeCodes)) {
            return new Long[0];
        }
        DataProviderFactory factory = new DataProviderFactory();
        GameEventTypeProvider gameEventTypeProvider =(GameEventTypeProvider)factory.make(GAME_PROVIDERS, GameEventType.class);
        CsvToArrayCached csvcache = new CsvToArrayCached();
        String[] codes = csvcache.convertCsv(CSV_CATEGORY, eventTypeCodes);
        List<Long> ids = new ArrayList<Long>();
        for (String code : codes) {
            GameEventType gameEventType = gameEventTypeProvider.findByCode(code);
            // Every found event type is kept with no status test; a code repeated in the CSV
            // yields a repeated id.
            Validate.notNull(gameEventType, "gameEventType can't be null");
            long id = gameEventType.getEventTypeId();
            ids.add(id);
        }
        return ids.toArray(new Long[0]);
    }

}
