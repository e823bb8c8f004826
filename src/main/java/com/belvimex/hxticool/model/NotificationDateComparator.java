package com.belvimex.hxticool.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class NotificationDateComparator implements Comparator {
    /**
     * The long timestamp never matches the date pattern, so parsing always fails and both keep
     * their current time.
     */
    private static int compareDates(Notification retDesc, Notification opnDesc) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateAddedRet = "";
        dateAddedRet = String.valueOf(retDesc.getTimestamp());

        String dateAddedOpn = "";
        dateAddedOpn = String.valueOf(opnDesc.getTimestamp());

        Date dateRet = new Date();
        Date dateOpn = new Date();
        try {
            dateRet = df.parse(dateAddedRet);
            dateOpn = df.parse(dateAddedOpn);
        } catch (ParseException e) {
            // unparseable dates keep their current-time defaults
        }

        // Because of that failure the result depends only on when each Date was made, not on the
        // timestamps.
        return dateRet.compareTo(dateOpn);
    }

	@Override
	public final int compare(Object arg0, Object arg1) {
		// Both arguments must be Notification or the cast throws.
		return compareDates((Notification)arg0 ,(Notification)arg1);
	}
}
