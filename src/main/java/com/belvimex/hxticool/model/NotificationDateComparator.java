package com.belvimex.hxticool.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class NotificationDateComparator implements Comparator {
    /**
     * The long timestamp never matches the date pattern, so parsing always fails and both keep
     * the dates built from their timestamps.
     */
    private static int compareDates(Notification retDesc, Notification opnDesc) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateAddedRet = "";
        dateAddedRet = String.valueOf(retDesc.getTimestamp());

        String dateAddedOpn = "";
        dateAddedOpn = String.valueOf(opnDesc.getTimestamp());

        Date dateRet = new Date(retDesc.getTimestamp());
        Date dateOpn = new Date(opnDesc.getTimestamp());
        try {
            dateRet = df.parse(dateAddedRet);
            dateOpn = df.parse(dateAddedOpn);
        } catch (ParseException e) {
            // unparseable dates keep their timestamp defaults
        }

        // The result therefore follows the timestamps.
        return dateRet.compareTo(dateOpn);
    }

	@Override
	public final int compare(Object first, Object second) {
		// Both arguments must be Notification or the cast throws.
		return compareDates((Notification)first ,(Notification)second);
	}
}
