/*
 * Runs one schedule optimization from the uploaded file and the form values, then passes the
 * result to the results bean. set() first resolves the four collaborating beans by EL expression.
 * It then writes the session upload into a fresh UUID-named folder under the system temp directory
 * and builds the initial Schedule from that file. It builds a Property from the parameter values
 * and calls the subclass's execute on a serialized copy of the schedule. Both the untouched
 * initial schedule and a copy of the result go to ResultsBean.
 */
package obvotec.beans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import obvotec.jsf.JsfUtils;
import obvotec.old.Property;
import obvotec.old.Schedule;

public abstract class MethodParamsBean {
	private UploadBean mUploadBean;
	private ParametersBean mParametersBean;
	private ParamsMCBean mParamsMCBean;
	private ResultsBean mResultsBean;

	
	/**
	 * A null form value becomes 0; otherwise the value is narrowed as intValue does, so a Long of
	 * 4294967297 gives 1.
	 */
	private static int toInt (final Number pNumber) {
		if (pNumber == null) {
			return 0;
		}
		return pNumber.intValue();
	}

	
	public MethodParamsBean() {
	}

	/**
	 * Must run before set() reads any bean field. Iterations and K are read from the bean named
	 * paramsMcBean, not from this instance's own fields.
	 */
	public void loadBeans () {
	    mUploadBean = JsfUtils.getValue("#{uploadBean}", UploadBean.class);
	    mParametersBean = JsfUtils.getValue("#{parametersBean}", ParametersBean.class);
	    mParamsMCBean = JsfUtils.getValue("#{paramsMcBean}", ParamsMCBean.class);
	    mResultsBean = JsfUtils.getValue("#{resultsBean}", ResultsBean.class);
	}
	
	/**
	 * Execute schedule optimization method
	 * @param pSchedule Original schedule
	 * @param pProperty Schedule properties 
	 * @return Optimized schedule
	 */
	protected abstract Schedule execute (Schedule pSchedule, Property pProperty);
	
	/**
	 * Returns null, which keeps the user on the current page, when the run folder cannot be made;
	 * a failure to write the upload or to copy a schedule propagates as IOException.
	 */
	public final String set() throws IOException {
	    
	    loadBeans();
	    
        final String tempDir = System.getProperty("java.io.tmpdir");
        final File folder = new File(tempDir + "/" + UUID.randomUUID().toString()).getAbsoluteFile();
        // The result of mkdir is not checked; the exists/isFile test below decides instead.
        folder.mkdir();
        if (!folder.exists() || folder.isFile()) {
            return null;
        }
        // The upload goes into the run's own folder, where MC's candidates read it too.
        final String fileName = new File(folder, "input.xml").getPath();
        final FileOutputStream os = new FileOutputStream(fileName);
        try {
            os.write(mUploadBean.getBytes());
        } finally {
            os.close();
        }
        // The root is the temp directory and the folder is the UUID name; ResultsBean.getAsZip
        // later joins the two back into this run's folder path.
        final Schedule initialSchedule = new Schedule(fileName, 
                folder.getParent(), toInt(mParametersBean.getNumberOfRooms()), 
                folder.getName());
        
		Schedule tempInitialSchedule = cloneSchedule(initialSchedule);
		
		System.out.println("------- kas tai 1111 ------- " + mParametersBean.getNumberOfRooms());
		// Null parameters become 0 through toInt, the room count too.
		final Property property = new Property(
		                toInt(mParametersBean.getStudentGap()), 
		                toInt(mParametersBean.getTeacherGap()), 
		                toInt(mParametersBean.getpedagoginesDidaktikos()),
		                toInt(mParametersBean.getgrupiuSumaisymas()), 
		                toInt(mParametersBean.getDayOffViolation()), 
		                toInt(mParametersBean.getExceedingHourLimit()), 
		                toInt(mParametersBean.getHourLimit()), 
		                folder.getParent(), 
		                toInt(mParamsMCBean.getIterations()), 
		                toInt(mParamsMCBean.getK()), 
		                toInt(mParametersBean.getPPInitial()),
		                toInt(mParametersBean.getNumberOfRooms()));
		
	    // execute receives the deserialized copy, so initialSchedule itself is never handed to the
	    // method.
	    Schedule tempNewSchedule = execute(tempInitialSchedule, property);
	    
	    // The result is copied the same way before it is stored.
	    Schedule newSchedule = cloneSchedule(tempNewSchedule);
	    
	    // Builds both display models and stores them before the RESULTS outcome navigates to the
	    // results page.
	    mResultsBean.setSchedules(initialSchedule, newSchedule, property);
	    
	    return JsfUtils.Outcome.RESULTS;
	}
	
    /**
     * Round-trips the schedule through an in-memory byte stream using JsfUtils serialize and
     * deserialize; an IOException from either step propagates out of set().
     */
    private Schedule cloneSchedule(Schedule pSchedule) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        JsfUtils.serialize(pSchedule, bos);
        return (Schedule)JsfUtils.deserialize(new ByteArrayInputStream(bos.toByteArray()));
    }
}
