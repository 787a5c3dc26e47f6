/*
 * Turns a Schedule's per-slot arrays into timetables of Lesson lists indexed [day][lesson]: one
 * for the whole schedule, plus one for each teacher, room, student and group. Sorted id lists are
 * kept for each kind. The constructor does all the work, reading the lessons per day, room count
 * and penalty, then pulling four private arrays by reflection before building the tables. A cell
 * is null when no lesson falls in that slot. One Lesson object is shared by every table it appears
 * in.
 */
package obvotec.model;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obvotec.old.Property;
import obvotec.old.Room;
import obvotec.old.Schedule;
import obvotec.old.Student;
import obvotec.old.Subject;
import obvotec.old.Teacher;

public class ScheduleModel implements Serializable {

	private static final long serialVersionUID = 1124862758899783671L;

	public static final int NUMBER_OF_DAYS = 5;

	private int mLessonsPerDay;
	private int mRooms;
	/**
	 * Display labels 1 to lessons per day; for example, 6 lessons per day gives 1, 2, 3, 4, 5, 6.
	 */
	private Integer[] mLessonsNumbers;
	private int mPenalty;
	private Schedule mOriginalSchedule;
	/**
	 * Indexed [day][lesson][room]; the student array adds one more index for the students in that
	 * slot.
	 */
	private Subject[][][] mOriginalSubjectSchedule;
	private Teacher[][][] mOriginalTeacherSchedule;
	private Student[][][][] mOriginalStudentSchedule;
	private Room[][][] mOriginalRoomSchedule;
	private List<Lesson>[][] mSchedule;
	/**
	 * Keyed by student name; the teacher map is keyed by teacher name, the room map by the room
	 * number as a string, and the group map by getKlass of a lesson's first student.
	 */
	private Map<String, List<Lesson>[][]> mStudentSchedule;
	private Map<String, List<Lesson>[][]> mTeacherSchedule;
	private Map<String, List<Lesson>[][]> mRoomSchedule;
	private Map<String, List<Lesson>[][]> mGroupSchedule;

	public Subject[][][] getSubjectSchedule() {
		return mOriginalSubjectSchedule;
	}

	private List<String> mStudentIds;
	private List<String> mTeacherIds;
	private List<String> mRoomIds;
	private List<String> mGroupIds;

	public Integer[] getLessonNumbers() {
		return mLessonsNumbers;
	}

	// Reads a non-public field of the original schedule via reflection.
	private static <T> T getField(Object object, String fieldName,
			Class<T> type) {
		try {
			// getDeclaredField looks only at the runtime class itself, so the field must be
			// declared there and not on a superclass.
			Field field = object.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return type.cast(field.get(object));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ScheduleModel(Schedule originalSchedule, Property property) {
		mOriginalSchedule = originalSchedule;
		mLessonsPerDay = originalSchedule.getLpd();
		mRooms = originalSchedule.getMaxClasses();
		// The penalty is computed once, for the Property given here, and is not recomputed later.
		mPenalty = originalSchedule.countPenalty(property);
		mOriginalSubjectSchedule = getField(mOriginalSchedule,
				"SubjectSchedule", Subject[][][].class);
		mOriginalTeacherSchedule = getField(mOriginalSchedule,
				"TeacherSchedule", Teacher[][][].class);
		mOriginalStudentSchedule = getField(mOriginalSchedule,
				"StudentSchedule", Student[][][][].class);
		mOriginalRoomSchedule = getField(mOriginalSchedule, "RoomSchedule",
				Room[][][].class);
		// Both steps need mLessonsPerDay and mRooms, and calcLessonInfos also needs the four
		// arrays, so these assignments must come first.
		calcLessonNumbers();
		calcLessonInfos();
	}

	private void calcLessonNumbers() {
		mLessonsNumbers = new Integer[mLessonsPerDay];
		for (int i = 0; i < mLessonsPerDay; i++)
			mLessonsNumbers[i] = i + 1;
	}

	/**
	 * Skips empty entries, so [a, null, b] becomes [a, b].
	 */
	private static <T> List<T> toList(T[] array) {
		List<T> result = new ArrayList<T>();
		for (T t : array) {
			if (t == null)
				continue;
			result.add(t);
		}
		return result;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<Lesson>[][] createTT() {
		// Java cannot create generic arrays, so a raw List array is cast; every cell starts out
		// null.
		return new List[NUMBER_OF_DAYS][mLessonsPerDay];
	}

	private void calcLessonInfos() {
		mSchedule = createTT();
		mStudentSchedule = new HashMap<String, List<Lesson>[][]>();
		mTeacherSchedule = new HashMap<String, List<Lesson>[][]>();
		mRoomSchedule = new HashMap<String, List<Lesson>[][]>();
		mGroupSchedule = new HashMap<String, List<Lesson>[][]>();
		for (int i = 0; i < NUMBER_OF_DAYS; i++) {
			for (int j = 0; j < mLessonsPerDay; j++) {
				for (int k = 0; k < mRooms; k++) {
					// A slot counts as a lesson only if it has a subject, and such a slot must
					// also have a teacher and a room, because both are dereferenced below.
					if (mOriginalSubjectSchedule[i][j][k] == null)
						continue;
					final Teacher teacher = mOriginalTeacherSchedule[i][j][k];
					final Subject subject = mOriginalSubjectSchedule[i][j][k];
					final Room room = mOriginalRoomSchedule[i][j][k];
					final List<Student> students = 
							toList(mOriginalStudentSchedule[i][j][k]);
					final Lesson lessonInfo = new Lesson(i, j, subject, teacher,
							students, room.getRoom());
					addLesson(mSchedule, i, j, lessonInfo);
					String teacherId = teacher.getName();
					List<Lesson>[][] teacherTT = mTeacherSchedule
							.get(teacherId);
					if (teacherTT == null) {
						teacherTT = createTT();
						mTeacherSchedule.put(teacherId, teacherTT);
					}
					addLesson(teacherTT, i, j, lessonInfo);
					String roomId = Integer.toString(room.getRoom());
					List<Lesson>[][] roomTT = mRoomSchedule
							.get(roomId);
					if (roomTT == null) {
						roomTT = createTT();
						mRoomSchedule.put(roomId, roomTT);
					}
					addLesson(roomTT, i, j, lessonInfo);
					// The same Lesson instance goes into each student's table.
					for (Student student : students) {
						String studentId = student.getName();
						List<Lesson>[][] studentTT = mStudentSchedule
								.get(studentId);
						if (studentTT == null) {
							studentTT = createTT();
							mStudentSchedule.put(studentId, studentTT);
						}
						addLesson(studentTT, i, j, lessonInfo);
					}
					// The group is taken from the first student of the lesson.
					Student student = students.isEmpty() ? null : students.get(0);
					// A lesson with no students is left out of every group table.
					if (student == null)
						continue;
					String groupId = student.getKlass();
					List<Lesson>[][] groupTT = mGroupSchedule.get(groupId);
					if (groupTT == null) {
						groupTT = createTT();
						mGroupSchedule.put(groupId, groupTT);
					}
					addLesson(groupTT, i, j, lessonInfo);
				}
			}
		}
		// The ids are copied from the key sets and sorted in natural String order, so room ids
		// sort as "10", "2", "9".
		mStudentIds = new ArrayList<String>(mStudentSchedule.keySet());
		mTeacherIds = new ArrayList<String>(mTeacherSchedule.keySet());
		mGroupIds = new ArrayList<String>(mGroupSchedule.keySet());
		mRoomIds = new ArrayList<String>(mRoomSchedule.keySet());
		Collections.sort(mStudentIds);
		Collections.sort(mTeacherIds);
		Collections.sort(mGroupIds);
		Collections.sort(mRoomIds);
	}

	/**
	 * Creates a cell's list on its first lesson. Several lessons in one slot, for example in
	 * different rooms, are appended in room order.
	 */
	private static void addLesson(List<Lesson>[][] timeTable, int dayIndex,
			int lessonIndex, final Lesson lessonInfo) {
		List<Lesson> listOfLessons = timeTable[dayIndex][lessonIndex];
		if (listOfLessons == null) {
			listOfLessons = new ArrayList<Lesson>(1);
			timeTable[dayIndex][lessonIndex] = listOfLessons;
		}
		listOfLessons.add(lessonInfo);
	}

	public List<Lesson>[][] getSchedule() {
		// Returns the internal array itself, so changes made by callers show up in the model.
		return mSchedule;
	}

	public List<Lesson>[][] getStudentSchedule(String studentId) {
		// Returns null for an unknown id; the other per-id getters behave the same way.
		return mStudentSchedule.get(studentId);
	}

	public List<Lesson>[][] getTeacherSchedule(String teacherId) {
		return mTeacherSchedule.get(teacherId);
	}

	public List<Lesson>[][] getGroupSchedule(String groupId) {
		return mGroupSchedule.get(groupId);
	}
	
	public List<Lesson>[][] getRoomSchedule(String roomId) {
		return mRoomSchedule.get(roomId);
	}

	public Schedule getOriginalSchedule() {
		return mOriginalSchedule;
	}

	public List<String> getStudentIds() {
		return mStudentIds;
	}

	public List<String> getTeacherIds() {
		return mTeacherIds;
	}

	public List<String> getGroupIds() {
		return mGroupIds;
	}

	public List<String> getRoomIds() {
		return mRoomIds;
	}

	public int getPenalty() {
		return mPenalty;
	}
}
