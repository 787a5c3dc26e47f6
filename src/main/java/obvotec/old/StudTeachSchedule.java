/*
 * Builds a weekly timetable by placing each subject's lessons into grids indexed by day, lesson
 * and parallel slot. The constructor shuffles the subjects and places them by priority from 5 down
 * to 1 through PlaceSubj. PlaceSubj walks a cursor over the slots and, for each free one, calls
 * CollectStudGroup and FindFreeTeacher. Those two reserve students, a teacher and a room at once
 * and leave their picks in the shared fields group, count, teacher and roomid. PlaceSubj then
 * either writes the picks into the grids or rolls them back with unsetGroup, unsetTeacher and the
 * room's unsetBusy.
 */
package obvotec.old;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StudTeachSchedule implements Serializable { // Pagrindinė klasė kur atvaizduojamas tvarkaraštis;
	private static final long serialVersionUID = 7759427429188522370L;
	
	private Teacher[] teachers; // Pasirenkami mokytojai;
	private Subject[] subjects;
	private Student[] students;
	private Room[] rooms;
	private ScheduleData data; // duomenų saugocia klase, iš jos traukiama informacija;
	
	private Teacher[][][] TeacherSchedule;
	private Student[][][][] StudentSchedule;
	private Subject[][][] SubjectSchedule;
	private String[][][] GroupSchedule;
	private Room[][][] RoomSchedule;
	/**
	 * True marks a day, lesson and parallel slot that already holds a lesson.
	 */
	private boolean[][][] placeholder;
	private int[][][] StudentCount;
	
	/**
	 * Index into teachers of the teacher FindFreeTeacher last reserved, or -1 when it found none;
	 * PlaceSubj reads it with roomid to fill or roll back a slot.
	 */
	private int teacher;
	private int roomid;
	private int lpd;
	private int classCount = 60;
	private int maxPerGroup = 30;
	/**
	 * Student indices picked by the last CollectStudGroup call, padded with -1; count holds how
	 * many were actually reserved.
	 */
	private int[] group;
	private int count;
	
	StudTeachSchedule(ScheduleData dataIn, int lpd, int maxClass){
		classCount = maxClass;
		this.lpd = lpd;
		data = dataIn;
		teachers = data.getTeachers();
		subjects = data.getSubjects();
		students = data.getStudents();
		rooms = data.getRooms();
		
		// Every schedule grid is indexed [day 0..4][lesson 0..lpd-1][parallel slot
		// 0..classCount-1], with classCount taken from maxClass, Schedule's number of parallels.
		TeacherSchedule = new Teacher[5][lpd][classCount];
		StudentSchedule = new Student[5][lpd][classCount][maxPerGroup];
		SubjectSchedule = new Subject[5][lpd][classCount];
		GroupSchedule = new String[5][lpd][classCount];
		RoomSchedule = new Room[5][lpd][classCount];
		StudentCount = new int[5][lpd][classCount];
		placeholder = new boolean[5][lpd][classCount];
		
		
		// Arrays.asList is backed by the array, so the shuffle reorders subjects itself and gives
		// a random order among subjects of equal priority.
		List<Subject> list = Arrays.asList(subjects);
		Collections.shuffle(list);
		subjects = list.toArray(new Subject[0]);
		
		// Priorities are compared as strings, so only subjects whose priority is exactly "5" to
		// "1" are placed, higher ones first so they take free slots before the rest.
		for (int p = 5; p > 0; p--)
			for (int i = 0; i < subjects.length; i++)
				if (subjects[i].getPriority().equals(Integer.toString(p)))
					PlaceSubj(i);
		
		// Reports each subject that still has student hours after placement.
		for (int i = 0; i < subjects.length; i++)
			if (hoursLeft(subjects[i]) != 0)
				System.out.println("Failure on: " + i + ";");
	}
	
	public void PlaceSubj(int i){ // dalykas išdėstomas tvarkaraštyje;
		int iterations = 0;
		boolean iter = false;
		int parallel = 0, day = 0, lesson = 0;
		while(!isSubjOver(subjects[i])){
			iterations++;
			// With lpd 6 and 60 parallels the warning comes after 1800 iterations; the counter is
			// then reset, and 3600 more without finishing throw.
			if (iterations > 5 * lpd * classCount && !iter){
				System.out.println(subjects[i].getSubjCode() + " - subject has not enough teachers");
				System.out.println(classCount + " - available Rooms " + lpd + " - Lessons Per day");
				iter = true; iterations = 0;
			}
			if (iterations > 10 * lpd * classCount && iter)	throw new RuntimeException("Fatal error");
			if (!isBusy(day, lesson, parallel)){
				boolean minusFlag = true;
				boolean flag1 = CollectStudGroup(subjects[i],day,lesson);
				boolean flag = FindFreeTeacher(subjects[i],day,lesson);
				// Either failure voids both, so the rollback below undoes whatever the other call
				// already reserved.
				if (!flag) flag1 = false; 
				if (!flag1) flag = false;
				// On success the cursor stays put; the next pass finds the slot busy and advances
				// through the else branch.
				if (flag && flag1){
					for (int j = 0; j < group.length; j++){
						// Students are copied up to the first -1; from there every remaining cell
						// is nulled.
						if (group[j] != -1 && minusFlag)
							StudentSchedule[day][lesson][parallel][j] = students[group[j]];
						else {
							StudentSchedule[day][lesson][parallel][j] = null;
							minusFlag = false;
						}
					}
					
					setBusy(day, lesson, parallel);
					TeacherSchedule[day][lesson][parallel] = teachers[teacher];
					SubjectSchedule[day][lesson][parallel] = subjects[i];
					RoomSchedule[day][lesson][parallel] = rooms[roomid];
					StudentCount[day][lesson][parallel] = count;
				}
				if (!flag && !flag1){
					// teacher is -1 when FindFreeTeacher found nobody, in which case it reserved
					// no teacher and no room.
					if (teacher != -1){
						unsetTeacher(subjects[i],day,lesson);
						rooms[roomid].unsetBusy(day, lesson);
					}
						
					unsetGroup(subjects[i],day,lesson);
					
					// Moves to the next day at parallel 0, wrapping to the next lesson after day
					// 4, and from the last lesson back to lesson 0.
					if (!isSubjOver(subjects[i])){
						parallel = 0;
						if (day < 4) day++; else {
							day = 0;
							if (lesson < lpd-1) lesson++; else lesson = 0;
						}
					}
				}
			}
			else {
				// The slot is taken, so the next parallel room slot is tried; after the last one, the
				// next day, and after Friday the next lesson, or the first after the last.
				if (parallel < classCount - 1) parallel++;
				else if (parallel == classCount - 1 && !isSubjOver(subjects[i])){
					parallel = 0;
					if (day < 4) day++; else {
						day = 0;
						if (lesson < lpd-1) lesson++; else lesson = 0;
					}
				}
				
			}
		}
		
	}
	/**
	 * surenka mokinių grupę dalykui nurodytu laiku ir pažymi juos užimtais.
	 */
	public boolean CollectStudGroup(Subject subj, int day, int lesson){
		boolean ret = false;
		count = 0;
		int tempCount = 0, groupCount = 0;
		boolean flag = true;
		boolean testOver = false;
		String temp = null;
		String[] klasses = new String[maxPerGroup];
		group = new int[maxPerGroup];
		for (int i = 0; i < group.length; i++) 
			group[i] = -1;
		
		for (int i = 0; i < students.length; i++){
			
			// A student qualifies when they still need this subject and are free at this time, and
			// the group is below both the subject's cap and maxPerGroup.
			if (students[i].getHours()[subj.getNr()] > 0 && !students[i].isBusy(day, lesson) && count < subj.getMaxStud() && tempCount < maxPerGroup){
				// ret becomes true for any qualifying student, even one skipped below.
				ret = true;
				 // Skips the student, leaving -1, once the subject has no hours left, or when more
				 // than 17 are taken, at most two classes were seen and this student's class
				 // differs from temp; e.g. after 18 from class A, a class B student is left out.
				 if ((count > 17 && groupCount <= 2 && temp != null && !temp.equals(students[i].getKlass())) || testOver) {
					 group[tempCount] = -1; tempCount++; flag = false;
				 }
				else {
					group[count] = i;
					klasses[count] = students[i].getKlass();
					count++;
					tempCount++;
					// The reservation is tentative: the busy flag and the taken hour are undone by
					// unsetGroup if the slot fails.
					students[i].setBusy(day, lesson);
					students[i].getHours()[subj.getNr()]--;
					testOver = isSubjOver(subj);
				}
				// temp follows the current class and groupCount counts class changes, but only
				// until the first skip clears flag.
				if (temp == null) {temp = students[i].getKlass(); groupCount = 1;}
				if (temp != null && !temp.equals(students[i].getKlass()) && flag) {temp = students[i].getKlass(); groupCount++;}
			}
			else {
				// Once the subject is used up, free students only pad the group with -1.
				if (tempCount < maxPerGroup && isSubjOver(subj) && !students[i].isBusy(day, lesson)) {
					group[tempCount] = -1; tempCount++;
				}
			}	
		}
		return ret; // jei temp reiksme nera null, tai reiškia kad radove studentų - grazina true jei nepavyko susidaryti grupės grazina false;
	}
	
	/**
	 * duomenų atstatyms jei neradome kam išstatyti mokomąją discipliną; 
	 */
	public void unsetGroup(Subject subj, int day, int lesson){
		// Reverses CollectStudGroup by freeing each reserved student and giving back one hour of
		// the subject.
		for (int i = 0; i < group.length; i++){
			if (group[i] != -1)students[group[i]].unsetBusy(day, lesson);
			if (group[i] != -1)students[group[i]].getHours()[subj.getNr()]++;
		}
	}
	
	/**
	 * kai neranda mokytojo, nes tam mokytojui aktualiu laiku pamokos jau suplanuotos;
	 */
	public void unsetTeacher(Subject subj, int day, int lesson){
		// Finds the subject by code in the teacher's list, returns the hour FindFreeTeacher took
		// and frees the teacher at that time.
		for (int i = 0; i < teachers[teacher].getSubjects().length; i++)
			if (teachers[teacher].getSubjects()[i].getSubjCode().equals(subj.getSubjCode())){
				teachers[teacher].getHours()[i]++; 
				teachers[teacher].unsetBusy(day, lesson);
			}
	}
	
	/**
	 * grazina true, jei visi grupės mokiniai dar turi šio dalyko valandų;
	 */
	public boolean isFullGroup(Subject subj, String group){
		boolean ret = true;
		for (int i = 0; i < students.length; i++)
			if (students[i].getKlass().equals(group) && students[i].getHours()[subj.getNr()] == 0) ret = false;
		return ret;
	}
	
	public boolean isSubjOver(Subject subj){
		boolean ret = true;
		// The result is true when no student has hours left, including when there are no students.
		for (int i = 0; i < students.length; i++){
			int temp = students[i].getHours()[subj.getNr()];
			if (temp > 0) ret = false;
		}
		return ret;
	}
	
	public int RoomId(int room){
		int ret = -1;
		for (int i = 0; i < rooms.length; i++){
			// There is no break, so the last room with that number wins; -1 remains when none
			// matches.
			if (rooms[i].getRoom() == room) ret = i;
		}
		return ret;
	}
	
	public boolean FindFreeTeacher(Subject subj, int day, int lesson){
		boolean ret = false;		
		teacher = -1; roomid = -1;
		// Takes the first free teacher in array order who teaches the subject, has hours left for
		// it and has one of that subject's rooms free; ret keeps outer loops from choosing again
		// after break leaves the room loop.
		for (int i = 0; i < teachers.length; i++)
			if (!teachers[i].isBusy(day, lesson)) {
				 for (int j = 0; j < teachers[i].getSubjects().length; j++)
					 if (teachers[i].getSubjects()[j].getSubjCode().equals(subj.getSubjCode()) && teachers[i].getHours()[j] > 0 && !ret) {
    					 for (int z = 0; z < teachers[i].getRooms()[j].length; z++){
    						 int id = RoomId(teachers[i].getRooms()[j][z]);
    						 if (!rooms[id].isBusy(day, lesson) && !ret)
    								 {teacher = i; roomid = id; teachers[i].setBusy(day, lesson); rooms[id].setBusy(day, lesson);
    								  teachers[i].getHours()[j]--; ret = true; break;}
    					 }
					 }
			}
		 return ret;
	}
	
	public int hoursLeft(Subject subj){ // grazina kiek mokiniams dar liko šio dalyko valandų;
		int ret = 0;
		for (int i = 0; i < students.length; i++){
			int temp = students[i].getHours()[subj.getNr()];
			// Only positive counts are summed, so a negative count cannot offset another student's
			// remaining hours.
			if (temp > 0) ret += temp; 
		}
		return ret;
	}

	/**
	 * The getters return the internal arrays themselves, so callers see and change this schedule's
	 * grids directly.
	 */
	public String[][][] getGroupSchedule() {
		return GroupSchedule;
	}

	public int getLpd() {
		return lpd;
	}

	public int[][][] getStudentCount() {
		return StudentCount;
	}

	public Student[][][][] getStudentSchedule() {
		return StudentSchedule;
	}

	public Subject[][][] getSubjectSchedule() {
		return SubjectSchedule;
	}

	public Teacher[][][] getTeacherSchedule() {
		return TeacherSchedule;
	}
	
	public Room[][][] getRoomSchedule() {
		return RoomSchedule;
	}

	public boolean isBusy(int day, int lesson, int parallel) {
		return placeholder[day][lesson][parallel];
	}

	/**
	 * No method here clears a slot, so a placed lesson stays in place.
	 */
	public void setBusy(int day, int lesson, int parallel) {
		placeholder[day][lesson][parallel] = true;
	}

	public int getMaxPerGroup() {
		return maxPerGroup;
	}

	public boolean[][][] getPlaceholder() {
		return placeholder;
	}
	

}
