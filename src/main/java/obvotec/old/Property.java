/*
 * Holds the penalty weights, limits and run settings that MC reads in its constructor; each value
 * is set through the constructor or a setter and read back unchanged.
 */
package obvotec.old;

public class Property {
	private int PStud;
	private int PTeach;
	private int PDidakt;
	private int GrSumai;
	private int POff;
	private int PMax;
	private int MaxLimit;
	private int roomNr;
	private String rootdir;
	private int iter;
	private int K;
	private int ppInitial;

	/**
	 * Arguments map by position, so callers must pass the twelve values in this exact order;
	 * ppInitial is not among them and stays 0 until setPPInitial.
	 */
	public Property(int Stud, int Teach, int Didakt, int Grsumai, int Off, int Max,
			int maxLimit, String Rootdir, int Iter, int K0, int PPInitial, int RoomNr) {
		K = K0;
		PStud = Stud;
		PTeach = Teach;
		PDidakt = Didakt;
		GrSumai = Grsumai;
		POff = Off;
		PMax = Max;
		MaxLimit = maxLimit;
		rootdir = Rootdir;
		iter = Iter;
		roomNr = RoomNr;

	}

	/**
	 * Starting-penalty slot; MC does not read it.
	 */
	public int getPPInitial() {
		return ppInitial;
	}

	public void setPPInitial(int cP) {
		ppInitial = cP;
	}

	/**
	 * Iteration cap: MC stops once its candidate count reaches this value and runs its final
	 * export at exactly this count.
	 */
	public int getIter() {
		return iter;
	}

	public void setIter(int iter) {
		this.iter = iter;
	}

	public int getMaxLimit() {
		return MaxLimit;
	}

	public void setMaxLimit(int maxLimit) {
		MaxLimit = maxLimit;
	}

	public int getPMax() {
		return PMax;
	}

	public void setPMax(int max) {
		PMax = max;
	}

	public int getPOff() {
		return POff;
	}

	public void setPOff(int off) {
		POff = off;
	}

	public int getPStud() {
		return PStud;
	}

	public void setPStud(int stud) {
		PStud = stud;
	}

	public int getPTeach() {
		return PTeach;
	}

	public void setPTeach(int teach) {
		PTeach = teach;
	}

	public int getPDidakt() {
		return PDidakt;
	}

	public void setPDidakt(int didakt) {
		PDidakt = didakt;
	}

	public int getGrSumai() {
		return GrSumai;
	}

	public void setGrSumai(int grsumai) {
		GrSumai = grsumai;
	}

	/**
	 * Requested room count, stored as roomNr and passed by MC to each candidate Schedule.
	 */
	public int getNumberOfRooms() {
		return roomNr;
	}

	public void setNumberOfRooms(int rn) {
		roomNr = rn;
	}

	public String getRootdir() {
		return rootdir;
	}

	public void setRootdir(String rootdir) {
		this.rootdir = rootdir;
	}

	/**
	 * MC takes this as its K whenever it is not 0, and keeps its default 5 otherwise.
	 */
	public int getK() {
		return K;
	}

	public void setK(int k) {
		K = k;
	}
}
