/*
 * Supplies the MC method by holding its iterations and K settings, both defaulting to 5. Its
 * execute returns mc.getBest() from an MC built on the given schedule copy and property.
 */
package obvotec.beans;

import obvotec.old.MC;
import obvotec.old.Property;
import obvotec.old.Schedule;

public class ParamsMCBean extends MethodParamsBean {
	private int mIterations = 5;
	private int mK = 5;
	
	public ParamsMCBean() {
	}

	public int getIterations() {
		return mIterations;
	}
	
	public void setIterations (final int pIterations) {
		mIterations = pIterations;
	}
	
	public int getK() {
		return mK;
	}

	public void setK (final int pK) {
		mK = pK;
	}

	@Override
	protected Schedule execute(Schedule pSchedule, Property pProperty) {
		MC mc = new MC(pSchedule, pProperty);
		return mc.getBest();
	}	
}
