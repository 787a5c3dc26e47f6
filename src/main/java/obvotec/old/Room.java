/*
 * Tracks one room's occupancy as a 5-by-24 boolean grid plus a room number, serializable so it can
 * be written with Java object streams.
 */
package obvotec.old;

import java.io.Serializable;

public class Room implements Serializable {

	private static final long serialVersionUID = 9115962850948965888L;
	private int room;
	private boolean busy[][];

	// Konstruktorius
	Room() {
		room = 0;
		// Indexes run 0–4 and 0–23; any other values throw ArrayIndexOutOfBoundsException in
		// isBusy, setBusy and unsetBusy.
		busy = new boolean[5][24];
	}

	public int getRoom() {
		return room;
	}

	public void setRoom(int room) {
		this.room = room;
	}

	public boolean isBusy(int i, int j) {
		return busy[i][j];
	}

	public void setBusy(int i, int j) {
		this.busy[i][j] = true;
	}

	public void unsetBusy(int i, int j) {
		this.busy[i][j] = false;
	}

	/**
	 * Returns the live array, so changes made through it change this room.
	 */
	public boolean[][] getBusy() {
		return busy;
	}
}
