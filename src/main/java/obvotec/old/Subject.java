package obvotec.old;

import java.io.Serializable;

/**
 * One row of the subject sheet. nr is the subject's row index, which also indexes the students'
 * hours.
 */
public class Subject implements Serializable { // dalyko klasė.
	private static final long serialVersionUID = 9115962850948965841L;
	private String subjCode = "";	// trumpinys;
	private String type = "";		// tipas;
	private String priority = "";	// prioritetas, nuo "1" iki "5";
	private int maxStud;			// daugiausia mokinių grupėje;
	private int maxSubjHours;		// daugiausia vieno mokinio savaitės valandų;
	private int nr;					// unikalus numeris;

	Subject() {
	}

	public String getSubjCode() {
		return subjCode;
	}

	public void setSubjCode(String subjCode) {
		this.subjCode = subjCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public int getMaxStud() {
		return maxStud;
	}

	public void setMaxStud(int maxStud) {
		this.maxStud = maxStud;
	}

	public int getMaxSubjHours() {
		return maxSubjHours;
	}

	public void setMaxSubjHours(int maxSubjHours) {
		this.maxSubjHours = maxSubjHours;
	}

	public int getNr() {
		return nr;
	}

	public void setNr(int nr) {
		this.nr = nr;
	}
}
