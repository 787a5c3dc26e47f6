/*
 * Presents the initial and optimized schedules after a run and offers them for download.
 * setSchedules wraps both in ScheduleModel objects, puts them in the current request and persists
 * them in the session. getInitial and getFinal read the request copy first, fall back to the
 * session, and cache what they load in the request. The display mode, owner and id fields, set
 * from the page, choose which model and whose timetable getSchedule returns. getAsZip rebuilds the
 * run folder path from the initial model's schedule and zips its XML output.
 */
package obvotec.beans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import obvotec.jsf.JsfUtils;
import obvotec.model.Lesson;
import obvotec.model.ScheduleModel;
import obvotec.old.Property;
import obvotec.old.Schedule;

public class ResultsBean  {
    
    /**
     * The getX and isIsX methods expose the constants and equality tests as bean properties, so a
     * page can write displayMode.final or displayMode.isBoth.
     */
    public static enum DisplayMode {
        Initial,
        Final,
        Both;
        
        public DisplayMode getInitial() {
        	return Initial;
        }
        
        public DisplayMode getFinal() {
        	return Final;
        }
        
        public DisplayMode getBoth() {
        	return Both;
        }
        
        public boolean isIsInitial() {
        	return this.equals(Initial);
        }
        
        public boolean isIsFinal() {
        	return this.equals(Final);
        }
        
        public boolean isIsBoth() {
        	return this.equals(Both);
        }
    }
    
    /**
     * Same pattern as DisplayMode; for example, scheduleOwner.isRoom is true only for Room.
     */
    public static enum ScheduleOwner {
        School,
        Room,
        Teacher,
        Student,
        Group;
        
        public ScheduleOwner getSchool() {
        	return School;
        }
        
        public ScheduleOwner getRoom() {
        	return Room;
        }

        public ScheduleOwner getTeacher() {
        	return Teacher;
        }
        
        public ScheduleOwner getStudent() {
        	return Student;
        }
        
        public ScheduleOwner getGroup() {
        	return Group;
        }

        public boolean isIsSchool() {
        	return this.equals(School);
        }
        
        public boolean isIsRoom() {
        	return this.equals(Room);
        }

        public boolean isIsTeacher() {
        	return this.equals(Teacher);
        }
        
        public boolean isIsStudent() {
        	return this.equals(Student);
        }
        
        public boolean isIsGroup() {
        	return this.equals(Group);
        }
    }

    /**
     * The session and request keys have equal strings but are used with different JsfUtils calls.
     */
    private static final String SER_KEY_INITIAL = "initial_model";
    private static final String SER_KEY_FINAL = "final_model";
    
    private static final String REQ_KEY_INITIAL = "initial_model";
    private static final String REQ_KEY_FINAL = "final_model";
    
    private static final Log sLog = LogFactory.getLog(ResultsBean.class);
    
    /**
     * By default the page shows only the optimized schedule for the whole school.
     */
    private DisplayMode mDisplayMode = DisplayMode.Final;
    private ScheduleOwner mScheduleOwner = ScheduleOwner.School;
    
    /**
     * Only the id that matches the current owner is read; the others are kept but ignored.
     */
    private String mStudentId;
 	private String mTeacherId;
 	private String mGroupId;
 	private String mRoomId;
 	
 	public List<Lesson>[][] getInitialSchedule() {
 	    return getSchedule(getInitial());
 	}
 	
    public List<Lesson>[][] getFinalSchedule() {
        return getSchedule(getFinal());
    }


    /**
     * School takes the whole schedule, and each other owner passes its own id, which is null if
     * the page never set it. A null owner throws IllegalStateException, and so does the final
     * else, which no current constant reaches because all five are handled.
     */
    private List<Lesson>[][] getSchedule(final ScheduleModel pModel) {
 	    if (mScheduleOwner == null) {
 	        throw new IllegalStateException();
 	    }
        List[][] result;
 	    if (mScheduleOwner.isIsSchool()) {
 	        result = pModel.getSchedule();
 	    }
 	    else if (mScheduleOwner.isIsStudent()) {
 	        result = pModel.getStudentSchedule(mStudentId);
 	    }
 	    else if (mScheduleOwner.isIsTeacher()) {
 	        result = pModel.getTeacherSchedule(mTeacherId);
 	    }
 	    else if (mScheduleOwner.isIsRoom()) {
 	        result = pModel.getRoomSchedule(mRoomId);
 	    }
 	    else if(mScheduleOwner.isIsGroup()) {
 	        result = pModel.getGroupSchedule(mGroupId);
	    }
 	    else {
 	        throw new IllegalStateException();
 	    }
 	    return result;
 	}
 	
 	/**
 	 * The first call in a request that finds a model loads it from the session and stores it as a
 	 * request attribute, so later calls in that request, such as the repeated ones in getAsZip,
 	 * skip the session.
 	 */
 	public ScheduleModel getInitial() {
 	    if (JsfUtils.containsRequestAttribute(REQ_KEY_INITIAL)) {
 	        return (ScheduleModel)JsfUtils.getRequestAttribute(REQ_KEY_INITIAL);
 	    }
	    final ScheduleModel model = (ScheduleModel)JsfUtils.loadFromSession(SER_KEY_INITIAL);
	    JsfUtils.setRequestAttribute(model, REQ_KEY_INITIAL);
	    return model;
	}
	
	/**
	 * Same request-then-session lookup as getInitial, under the final-model key.
	 */
	public ScheduleModel getFinal() {
	    if (JsfUtils.containsRequestAttribute(REQ_KEY_FINAL)) {
            return (ScheduleModel)JsfUtils.getRequestAttribute(REQ_KEY_FINAL);
        }
        final ScheduleModel model = (ScheduleModel)JsfUtils.loadFromSession(SER_KEY_FINAL);
        JsfUtils.setRequestAttribute(model, REQ_KEY_FINAL);
        return model;
    }

	
	/**
	 * Both models share the one Property. The request copies let the results page render in this
	 * same request, and the session copies serve later requests.
	 */
	public void setSchedules(final Schedule pInitial, final Schedule pFinal, final Property pProperty) {
	    final ScheduleModel initialModel = new ScheduleModel(pInitial, pProperty);
	    final ScheduleModel finalModel = new ScheduleModel(pFinal, pProperty);
	    JsfUtils.setRequestAttribute(initialModel, REQ_KEY_INITIAL);
	    JsfUtils.setRequestAttribute(finalModel, REQ_KEY_FINAL);
        JsfUtils.persistInSession(initialModel, SER_KEY_INITIAL);
        JsfUtils.persistInSession(finalModel, SER_KEY_FINAL);
	}    

	/**
	 * Returns an empty array when the session holds no initial model. Otherwise it zips every .xml
	 * file (extension matched in any case) found in the run folder and its six fixed subfolders,
	 * but for the upload, input.xml.
	 */
	public byte[] getAsZip() throws IOException {
	    if (getInitial() == null) {
	        return new byte[0];
	    }
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final ZipOutputStream jos = new ZipOutputStream(bos);
	    // The root dir is the temp directory and the folder is the UUID name that
	    // MethodParamsBean.set() gave the schedule, so this path is the run's own folder.
	    final File baseDir = new File(
	            getInitial().getOriginalSchedule().getRootDir() + "/" + 
                    getInitial().getOriginalSchedule().getFolder());
	    final File[] dirs = new File[] {
	            baseDir,
	            new File (baseDir.getAbsolutePath() + "/students_initial"),
                new File (baseDir.getAbsolutePath() + "/teachers_initial"),
                new File (baseDir.getAbsolutePath() + "/rooms_initial"),
                new File (baseDir.getAbsolutePath() + "/rooms_best"),
                new File (baseDir.getAbsolutePath() + "/students_best"),
                new File (baseDir.getAbsolutePath() + "/teachers_best")
	    };

	    final List<File> files = new ArrayList<File>();
	    for (File dir : dirs) {
	        File[] array = dir.listFiles(new FilenameFilter() {
                
                @Override
                public boolean accept(File pDir, String pName) {
                    return pName.toUpperCase().endsWith(".XML") && !pName.equals("input.xml");
                }
            });
	        // listFiles returns null for a path that is not a directory or cannot be read, so
	        // subfolders that a run did not create are skipped.
	        if (array != null) { 
	            files.addAll(Arrays.asList(array));
	        }
	    }
	    
	    sLog.debug("Adding files to archive");
	    for (final File f : files) {
            FileInputStream fis = new FileInputStream(f);
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            fis.close();
            // Files from the six subfolders go into the archive under their folder name, as in
            // students_best/x.xml; files lying directly in the run folder go at the zip root.
            String name = f.getName();
            File parent = f.getParentFile();
            if (!baseDir.equals(parent)) {
                name = parent.getName() + "/" + name;
            }
            // Entry names pass through transform, so the character pairs it matches appear as
            // ASCII letters in the archive.
            ZipEntry entry = new ZipEntry(transform(name));
            jos.putNextEntry(entry);
            jos.write(bytes);
            sLog.debug("Added file " + f.getName());
        }
        // Closing writes the zip's central directory, so the byte array must be taken only after
        // this call.
        jos.close();
        return bos.toByteArray();
	}


    /**
     * Each call replaces its pair of characters, a national letter's two UTF-8 bytes read one
     * character each, with the given ASCII letter. A pair that has already been replaced no longer
     * matches, so the first call that names a pair decides its result.
     */
    public String transform (String in) {
        in = in.replaceAll("\u00c4\u00ae", "I");
        in = in.replaceAll("\u00c4\u00c6", "i");
        in = in.replaceAll("\u00c4\ufffd", "C");
        in = in.replaceAll("\u00c4\u00a8", "c");
        in = in.replaceAll("\u00c4\u201e", "A");
        in = in.replaceAll("\u00c4\u2026", "a");
        in = in.replaceAll("\u00c4\ufffd", "E");
        in = in.replaceAll("\u00c4\u2122", "e");
        in = in.replaceAll("\u00c4\u2013", "E");
        in = in.replaceAll("\u00c4\u2014", "e");
        in = in.replaceAll("\u00c5\u00a0", "S");
        in = in.replaceAll("\u00c5\ufffd", "s");
        in = in.replaceAll("\u00c5\u00b2", "u");
        in = in.replaceAll("\u00c5\u00b3", "u");
        in = in.replaceAll("\u00c5\u0156", "U");
        in = in.replaceAll("\u00c5\u00ab", "u");
        in = in.replaceAll("\u00c5\u00bd", "Z");
        in = in.replaceAll("\u00c5\u00be", "z");
        return in;
    }
    
    public DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    public void setDisplayMode(final DisplayMode pMode) {
        mDisplayMode = pMode;
    } 
    public ScheduleOwner getScheduleOwner() {
        return mScheduleOwner;
    }

    public void setScheduleOwner(final ScheduleOwner pOwner) {
        mScheduleOwner = pOwner;
    }

	public String getStudentId() {
		return mStudentId;
	}

	public void setStudentId(final String pStudentId) {
		mStudentId = pStudentId;
	}

	public String getTeacherId() {
		return mTeacherId;
	}

	public void setTeacherId(final String pTeacherId) {
		mTeacherId = pTeacherId;
	}

	public String getRoomId() {
		return mRoomId;
	}

	public void setRoomId(final String pRoomId) {
		mRoomId = pRoomId;
	}

	public String getGroupId() {
		return mGroupId;
	}

	public void setGroupId(final String pGroupId) {
		mGroupId = pGroupId;
	}

    /**
     * True when neither the request nor the session holds an initial model; the check itself
     * caches a found model in the request through getInitial.
     */
    public boolean isEmpty() {
        if (getInitial() == null) {
            return true;
        }
        return false;
    }
}
