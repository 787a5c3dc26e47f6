package obvotec.old;

import java.io.Serializable;

/**
 * A lesson's place: x the day, y the lesson, z the parallel. A point with a -1 coordinate is
 * empty.
 */
public class PointL implements Serializable {
	private static final long serialVersionUID = 9115962850948965842L;
	private int x;
	private int y;
	private int z;

	public PointL() {
		this(-1, -1, -1);
	}

	public PointL(int x, int y, int z) {
		setPointL(x, y, z);
	}

	public void setPointL(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean isPointL() {
		return x != -1 && y != -1 && z != -1;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}
}
