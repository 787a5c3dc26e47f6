package obvotec.old;

import java.io.Serializable;

/**
 * A student of one class. hours[i] is the student's weekly hours of the subject whose getNr() is i;
 * the scheduler decrements them as lessons are placed.
 */
public class Student implements Serializable { // mokinio klasė.
	private static final long serialVersionUID = 9115962850948965840L;
	private int nr; 				// numeris klasėje;
	private String name = ""; 		// vardas;
	private String klass = "";		// klasė;
	private int[] hours;			// savaitės valandos pagal dalyko numerį;
	private boolean[][] busy;		// užimtumo žymės;

	Student() {
		// ReadStudents reads hour columns 2 to 99, so subjects 0 to 97.
		hours = new int[98];
		busy = new boolean[5][24];
	}

	public void setNr(int nr) {
		this.nr = nr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKlass() {
		return klass;
	}

	public void setKlass(String klass) {
		this.klass = klass;
	}

	public int[] getHours() {
		return hours;
	}

	public void setHour(int index, int num) {
		hours[index] = num;
	}

	public boolean isBusy(int day, int i) {
		return busy[day][i];
	}

	public void setBusy(int day, int i) {
		this.busy[day][i] = true;
	}

	public void unsetBusy(int day, int i) {
		this.busy[day][i] = false;
	}
}
