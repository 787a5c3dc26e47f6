/*
 * Holds the chosen scheduling method as a form value and turns it into a navigation outcome.
 */
package obvotec.beans;

import obvotec.jsf.JsfUtils;

public class MethodBean {
    public static final String METHOD_MC = "mc";

    /**
     * Selected scheduling method
     */
    private String mMethod = METHOD_MC;

    public MethodBean() {
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod (final String pMethod) {
        mMethod = pMethod;
    }

    /**
     * Only "mc" leads to the MC parameters page; any other value, null included, yields a null
     * outcome.
     */
    public String set() {
        if (METHOD_MC.equals(mMethod)) {
            return JsfUtils.Outcome.PARAMETERS_MC;
        }
        return null;
    }
}
