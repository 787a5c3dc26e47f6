package obvotec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import obvotec.old.Student;
import obvotec.old.Subject;
import obvotec.old.Teacher;

/**
 * One lesson of a schedule as the pages show it: when, what, who teaches, which classes and which
 * room.
 */
public class Lesson implements Serializable {

	private static final long serialVersionUID = 3482950321477356214L;

	private int mDay;
	private int mLesson;
	private Subject mSubject;
	private Teacher mTeacher;
	private String mGroup;
	private int mRoom;

	/**
	 * The group names the students' classes, each once in the order met, joined by ";" as in the
	 * schedule's own group strings.
	 */
	public Lesson(final int pDay, final int pLesson, final Subject pSubject,
			final Teacher pTeacher, final List<Student> pStudents, final int pRoom) {
		mDay = pDay;
		mLesson = pLesson;
		mSubject = pSubject;
		mTeacher = pTeacher;
		mRoom = pRoom;
		final List<String> klasses = new ArrayList<String>();
		for (Student student : pStudents) {
			if (!klasses.contains(student.getKlass()))
				klasses.add(student.getKlass());
		}
		mGroup = String.join(";", klasses);
	}

	public int getDay() {
		return mDay;
	}

	public int getLesson() {
		return mLesson;
	}

	public Subject getSubject() {
		return mSubject;
	}

	public Teacher getTeacher() {
		return mTeacher;
	}

	public String getGroup() {
		return mGroup;
	}

	public int getRoom() {
		return mRoom;
	}
}
