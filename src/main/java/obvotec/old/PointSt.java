package obvotec.old;

/**
 * A student's place in a lesson: the lesson's point and s, the student's slot in it. A point with
 * a -1 coordinate is empty.
 */
public class PointSt extends PointL {
	private static final long serialVersionUID = 9115962850948965843L;
	private int s;

	public PointSt(int x, int y, int z, int s) {
		setPointSt(x, y, z, s);
	}

	public void setPointSt(int x, int y, int z, int s) {
		setPointL(x, y, z);
		this.s = s;
	}

	public boolean isPointSt() {
		return isPointL() && s != -1;
	}

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}
}
