/*
 * Inserts an event through the CalendarContract provider into the first calendar it lists, then
 * inserts an alert reminder tied to that event. addEvent asks firstCalendarId for the calendar,
 * inserts the event, reads the new event id from the returned URI and then writes the reminder. It
 * returns false on a null context or start, when there is no calendar, when the event insert
 * fails, or on a security or argument exception.
 */
package bridgehelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes an event into the phone's calendar (the first calendar the provider lists) for the H5
 * calendar bridge: title, description (the page's link), start time and a reminder that many minutes
 * before it. Needs the calendar permissions; answers whether the event was written.
 */
public class CalendarEventWriter {

    /**
     * Every event lasts one hour: a start of 1,000,000 ms gives an end of 4,600,000 ms.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000L;

    public static boolean addEvent(Context context, String title, String description, Long startMillis, int remindMinutesBefore) {
        // startMillis is boxed, so it is checked for null before it is unboxed in the DTEND sum.
        if (context == null || startMillis == null) {
            return false;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = firstCalendarId(resolver);
            // firstCalendarId gives -1 when there is no cursor or no calendar row.
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, startMillis + ONE_HOUR);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider needs a time zone for a timed event; the device default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned URI; a
            // NumberFormatException here is an IllegalArgumentException and is caught below.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutesBefore);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The reminder insert's result is not checked, so true means the event row was
            // written.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // Only the first row's id is used, and the cursor is closed in finally even when
            // reading throws.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
