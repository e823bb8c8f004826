/*
 * Orders VideoItem objects by their date text, earliest first, parsing each date with the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.belvimex.hxticool.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class VideoDateComparator implements Comparator {
    private static int compareDates(VideoItem retDesc, VideoItem opnDesc) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateAddedRet = "";
        if (retDesc.getDate() == null) {
            // A null date is compared as this fixed value, so undated items sort before any later
            // parsed date.
            dateAddedRet = "2000-01-01 00:00:00";
        } 
        else {
            dateAddedRet = retDesc.getDate();
        }
        String dateAddedOpn = "";
        if (opnDesc.getDate() == null) {
            dateAddedOpn = "2000-01-01 00:00:00";
        } else {
            dateAddedOpn = opnDesc.getDate();
        }
        // These defaults hold when parsing throws. If the first date fails, the second is not
        // parsed either, and both keep the moment they were created. If only the second fails, it
        // compares as that moment.
        Date dateRet = new Date();
        Date dateOpn = new Date();
        try {
            dateRet = df.parse(dateAddedRet);
            dateOpn = df.parse(dateAddedOpn);
        } catch (ParseException e) {
            // unparseable dates keep their current-time defaults
        }

        return dateRet.compareTo(dateOpn);
    }

	@Override
	public final int compare(Object first, Object second) {
		// Both arguments are cast, so an object that is not a VideoItem throws ClassCastException.
		return compareDates((VideoItem)first ,(VideoItem)second);
	}
}
