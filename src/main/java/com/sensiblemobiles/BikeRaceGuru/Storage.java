package com.sensiblemobiles.BikeRaceGuru;

import javax.microedition.rms.RecordStore;

// Strings kept in RMS, one record store per key. Paints and key or command handlers
// may run on different threads, so one store is opened at a time
public class Storage {

	// The string stored under the key, or "" when nothing is
	public static synchronized String load(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() > 0) {
				value = new String(store.getRecord(1), "UTF-8");
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public static synchronized void save(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes("UTF-8");
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
