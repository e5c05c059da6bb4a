/*
 * Shows the activity's remaining wordScore seconds as countdown text, and runs on the UI thread,
 * where WriteCountdownTask posts it after each tick. The minutes and seconds come from a Calendar
 * set to wordScore * 1000 milliseconds.
 */
package com.welvirio.toeic.activity;

import java.util.Calendar;
import java.util.TimeZone;

final class WriteCountdownTextUpdater implements Runnable {
	final WriteCountdownTask	task;
	
	WriteCountdownTextUpdater(WriteCountdownTask task) {
		this.task	= task;
	}
	
	@Override
	public final void run() {
		// In UTC the count is read as a plain duration, whatever the device's time zone.
		Calendar calendar	= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(task.activity.wordScore * 1000);
		int minute			= calendar.get(Calendar.MINUTE);
		int second			= calendar.get(Calendar.SECOND);
		// Minutes from 1 to 9 are padded to two digits, so 65 shows as 01:05. Ten minutes or more
		// show unpadded, so 600 shows as 10:00. Under a minute only the seconds show, so 7 shows
		// as 07.
		if(minute > 0 && minute < 10) {
			if(second < 10)
				task.activity.timeTextView.setText("0" + minute + ":0" + second);
			else
				task.activity.timeTextView.setText("0" + minute + ":" + second);
		}
		else if(minute > 0) {
			if(second < 10)
				task.activity.timeTextView.setText(minute + ":0" + second);
			else
				task.activity.timeTextView.setText(minute + ":" + second);
		}
		else {
			if(second < 10)
				task.activity.timeTextView.setText("0" + second);
			else
				task.activity.timeTextView.setText(second + "");
		}
	}
}
