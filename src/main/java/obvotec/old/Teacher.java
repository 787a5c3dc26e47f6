package obvotec.old;

import java.io.Serializable;

/**
 * Arrays returned by getters are the teacher's own, so a caller's changes, such as the scheduler
 * decrementing hours, change this teacher.
 */
public class Teacher implements Serializable { // mokytojo klasė.
	private static final long serialVersionUID = 9115962850948965839L;
	/**
	 * hours[i] and TeachRooms[i] belong to subjects[i]. The scheduler relies on this shared index.
	 */
	private	int [] hours; 		 // savaitės valandų skaičius;
	private int [] HoursNeaded; // tiek valandų savaitėje laikinai esantus mokytojus aptarnauja pagrindinis;
	private String [][] ClassGrops; // klasės grupės kuriose gali dirbti pagrindinis mokytojas;
	private int [][] TeachRooms;	// kabinetai kuriuose gali dirbti pagrindinis mokytojus;
	private String name = ""; 		// vardas;
	private String code = "";		// trumpinys;
	private String [] subjCode; 	// dėstomų dalykų trumpiniai;
	private Subject [] subjects;	// dėstomų dalykų objektai;
	private int nr; 				// unikalus numeris;
	/**
	 * One entry per weekday, so setOff takes num 0..4.
	 */
	private int[] Off = new int[5];
	private boolean [][] busy; 	// ada¾os tė, jog laiko tarpu jau tuo metu dėstytojas yra užšięsytas.
	private boolean [][][] full;		// pilnumo žymės;

	Teacher(){
		// Only days 0..4 and lessons 0..23 can be marked.
		busy = new boolean[5][24];
		// Days as in busy, then a grid's 24 lessons and its default 60 parallels.
		full = new boolean[5][24][60];
	}
	
	public boolean isFull(int day, int group, int i) {
		return full[day][group][i];
	}

	public void setFull(int day, int group, int i) {
		this.full[day][group][i] = true;
	}
	
	public void unsetFull(int day, int group, int i) {
		this.full[day][group][i] = false;
	}


	public String getCode() {
		return code;

	}

	public void setCode(String code) {
		this.code = code;
	}

	public int[] getHours() {
		return hours;
	}

	public void setHours(int [] hours) {
		this.hours = hours;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public boolean[][] getBusy() {
		return busy;
	}

	public String[] getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String[] subjCode) {
		this.subjCode = subjCode;
	}

	public void allocateNeeds(int subjCount) {
		// Must run before setHoursNeaded(index, num), which writes into this array.
		this.HoursNeaded = new int[subjCount];
	}

	public Subject[] getSubjects() {
		return subjects;
	}

	public void setSubjects(Subject[] subjects) {
		this.subjects = subjects;
	}

	public int[] getHoursNeaded() {
		return HoursNeaded;
	}

	public void setHoursNeaded(int[] hoursNeaded) {
		HoursNeaded = hoursNeaded;
	}
	
	public void setHoursNeaded(int index, int num) {
		HoursNeaded[index] = num;
	}

	public int getNr() {
		return nr;
	}

	public void setNr(int nr) {
		this.nr = nr;
	}

	public String[][] getClassGrops() {
		return ClassGrops;
	}

	public void setClassGrops(String[][] classGrops) {
		ClassGrops = classGrops;
	}
	
	public int[][] getRooms() {
		return TeachRooms;
	}

	public void setRooms(int[][] teachRooms) {
		TeachRooms = teachRooms;
	}

	public int[] getOff() {
		return Off;
	}

	public void setOff(int num, int Off) {
		this.Off[num] = Off;
	}
}
