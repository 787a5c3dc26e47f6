/*
 * Holds a weekly timetable as parallel grids indexed by day (0 to 4), lesson (0 to lpd-1) and
 * parallel, with one grid each for subjects, teachers, rooms, student lists, group strings and
 * head counts, plus a placeholder grid that marks occupied cells. The constructor fills these
 * grids from a StudTeachSchedule built over ScheduleData. Local-search methods such as
 * FindBestFill, findBestPoint and StudentWindowClose try a move, score the whole schedule with
 * countPenalty, and then undo or keep the move. Every move must update all the grids and the busy
 * flags of the teachers, students and rooms involved together, or later tests read inconsistent
 * cells. The print methods write the grids to the console or to XML files through XmlFileOut, and
 * clone produces an independent copy through serialization.
 */
package obvotec.old;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Schedule implements Serializable {
	
	private static final long serialVersionUID = -2456493396322851990L;
	/**
	 * Subject per [day][lesson][parallel]; a null entry means the cell holds no lesson.
	 */
	private Subject[][][] SubjectSchedule;
	private Teacher[][][] TeacherSchedule;
	/**
	 * Extra last index is a seat slot in the lesson; filled seats are kept packed toward index 0
	 * by unSetSt.
	 */
	private Student[][][][] StudentSchedule;
	/**
	 * Semicolon-separated klass names of the students in each cell, built by getGroups and kept
	 * current by moveStudent and unSetSt.
	 */
	private String[][][] GroupSchedule;
	private Room[][][] RoomSchedule;
	private int[][][] StudentCount;
	private String[] Mokytojai;
	private String[] Mokytojai2;
	private String[] Mokytojai3;
	private String folder;
	private ScheduleData data;
	/**
	 * lpd is the number of lesson rows scanned per day; maxClasses is the number of parallels, set
	 * in the constructor.
	 */
	private int lpd = 24, maxClasses = 0;
	/**
	 * Transient, so serialization in clone leaves it out and clone copies the reference from this
	 * object instead.
	 */
	private transient StudTeachSchedule TL;
	private Teacher[] teachers;
	private Student[] students;
	private Subject[] subjects;
	/**
	 * Source and destination of the latest moveTeacher call, which UnDoMove replays in reverse.
	 */
	private PointL lastFrom;
	private PointL lastTo;
	private String rootdir;
	/**
	 * Upper bound on seat slots read in each cell; when it is 0, GrupiuSumaisymas2 recomputes it
	 * from the subjects' getMaxStud values.
	 */
	private int maxpergr;
	private int visoStd = 0;

	/**
	 * Used only by clone, which assigns the fields itself.
	 */
	Schedule(){ }
	
	public Schedule(String Path, String rootdir, int maxclass, String folder1) {
		this.rootdir = rootdir;
		this.folder = folder1;
		data = new ScheduleData(Path);
		this.teachers = data.getTeachers();
		this.students = data.getStudents();
		this.subjects = data.getSubjects();
		
		// The room count becomes the number of parallels only when it exceeds 3; for example, 12
		// rooms give 12 parallels, while 2 rooms fall back to the maxclass argument.
		if (data.getRoomsCount() == 0 || data.getRoomsCount() <=3) {
			this.maxClasses = maxclass;
		} else {
			this.maxClasses = data.getRoomsCount();
		}

		System.out.println("Data ready... Compiling Initial Schedule ");
		// Every grid below is taken from this one builder, so the arrays start out describing the
		// same timetable.
		TL = new StudTeachSchedule(data, lpd, maxClasses);
		this.SubjectSchedule = TL.getSubjectSchedule();
		this.TeacherSchedule = TL.getTeacherSchedule();
		this.StudentSchedule = TL.getStudentSchedule();
		this.GroupSchedule = TL.getGroupSchedule();
		this.RoomSchedule = TL.getRoomSchedule();
		this.StudentCount = TL.getStudentCount();
		this.placeholder = TL.getPlaceholder();
		this.maxpergr = TL.getMaxPerGroup();
		// Each pass makes the same check, so visoStd ends as the larger of its start value and
		// maxpergr.
		for(int i = 0; i<subjects.length; i++) {
			if(this.visoStd < this.maxpergr){
				this.visoStd = this.maxpergr;
			}
		}
		System.out.println("Compiling Complete ... ");
		
		// Rebuilds GroupSchedule from the student lists, replacing whatever group strings the
		// builder produced.
		getGroups();
	}
	
		
		
		/**
		 * Visits each student's gaps and tries to fill each gap by moving one of that student's
		 * lessons into it. A move is kept only if countPenalty does not rise compared with the
		 * score taken just before that gap was tried.
		 */
		public void StudentWindowClose(Property prop)
		{
			System.out.println("Pradedamas mokiniu langu uzdarinejimas... ");
			int Penalty =countPenalty(prop), CurPenalty = 0,StPenalty = 0;
			
			System.out.println("Pradzioje baudos tasku... " + Penalty);
			
			for(int j = 0;j<students.length;j++){
				// The part of the klass before the first "-" is the group prefix that
				// testMoveStudent matches against the first group of the target lesson.
				String[] grup = students[j].getKlass().split("-");
				String gr = grup[0];
				// Gap points are computed once per student; moves made for earlier gaps do not
				// refresh this list.
				PointSt[] wind = findStudentWindow(j);
				//Jeigu langas yra, bandom ji uzdaryti...
				for(int w = 0; w<wind.length; w++){
					// Penalty before this gap is tried, used as the baseline for keeping or
					// reverting the move.
					StPenalty = countPenalty(prop);
					if(wind[w].isPointSt()){
						//Surandame visas mokinio pamokas...
						PointSt[] points = findAnyFillStud(j);
						boolean flag = true;
						for(int k = 0; k <points.length; k++){
							// Only the first lesson that passes the test is moved; the flag and
							// the jump of k to points.length end the search after one try.
							if(testMoveStudent(points[k],wind[w],gr) && flag){
								flag = false;
								moveStudent(points[k], wind[w]);
								CurPenalty = countPenalty(prop);	
							// The arguments to UnDoMoveStud are swapped, so the student goes back
							// from the gap to the original cell.
							if(StPenalty  < CurPenalty){
								UnDoMoveStud(wind[w],points[k]);
							}
							k=points.length;
							}
						}	
						}
					// Re-scored after any revert, so the messages and Penalty describe the state
					// actually kept.
					CurPenalty = countPenalty(prop);
					if(StPenalty  > CurPenalty){
							System.out.println("\t\t             Got better: " + (StPenalty - CurPenalty) + " Points");
					} else if(StPenalty < CurPenalty){
							System.out.println("\t\t             Got worse: " + (StPenalty - CurPenalty) + " Points");
					}
					Penalty = CurPenalty;
					}
				}
			System.out.println("Mokiniu langu uzdarymas baigtas ");
			System.out.println("Pabaigus baudos tasku... " + Penalty);
		}
		
		/**
		 * True when the teacher is busy in the lesson right after wind and free in the one after
		 * that; for wind at lesson 3, this needs busy at 4 and free at 5.
		 */
		public boolean isBeforeLast(int teach, PointL wind){
			if(teachers[teach].isBusy(wind.getX(),wind.getY()+1) && !teachers[teach].isBusy(wind.getX(),wind.getY()+2)){
				return true;
			}
			return false;
		}
		
		/**
		 * Checks whether the lesson at from could move into the day and lesson of to. It needs a
		 * parallel there with no teacher, and requires that the teacher, the room and every seated
		 * student are free at that time.
		 */
		public boolean testMoveTeacher(PointL from, PointL to) {
			boolean ret = false;
			// The result starts true only if some parallel in the target slot has no teacher.
			for(int i =0; i<maxClasses;i++){
				
				if(TeacherSchedule[to.getX()][to.getY()][i] == null){
					ret = true;
				}
			}
			
			
			if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(), to.getY()) || RoomSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(), to.getY())){
				ret = false;
			} else {
				// Only the first maxpergr seat slots are read, so students stored beyond that
				// bound are not checked.
				for(int i =0; i<maxpergr;i++){
					if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i]!= null){
						if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(), to.getY())){
							ret = false;
						}
					}
				}
			}
			return ret;
		}
		
		/**
		 * False when the room of the source lesson already appears in any parallel of the target
		 * day and lesson.
		 */
		public boolean testMoveRoom(PointL from, PointL to) {
			boolean ret = true;
			int roomid = RoomSchedule[from.getX()][from.getY()][from.getZ()].getRoom();
			for(int i =0; i<RoomSchedule[to.getX()][to.getY()].length; i++){
				if(RoomSchedule[to.getX()][to.getY()][i] != null){
					if(RoomSchedule[to.getX()][to.getY()][i].getRoom() == roomid){
						ret = false;
					}
					}
				}
			return ret;
		}
	
		/**
		 * Moves a whole lesson (teacher, room, students, subject, count and group) into the first
		 * parallel at to's day and lesson where both teacher and room are empty. The parallel
		 * chosen is written back into to itself, so the caller's point is changed.
		 */
		public boolean moveTeacher(PointL from, PointL to) {
			// Recorded before any check, so even a refused move replaces lastFrom.
			lastFrom = from;
			if (to == null || !to.isPointL()) {
				return false;
			}
			int day = to.getX();
			int lesson = to.getY();
			int parallel = -1;
					
			boolean flag = true;
			
			// The flag keeps the first matching parallel; later empty ones are ignored.
			for(int i =0; i<maxClasses;i++){
				
				if(TeacherSchedule[day][lesson][i] == null && flag){
					if(RoomSchedule[day][lesson][i] == null){
						flag = false;
						parallel = i;
					}
				}
			}

			to.setZ(parallel);
			lastTo = to;
			
			if (flag) {
				System.out.println("Imposible to move");
				return false;
			} else {
				// The destination is filled before unSet clears the source, since unSet nulls the
				// very entries being copied.
				int fromd = from.getX(), froml = from.getY(), fromp = from.getZ();
				
				if (TeacherSchedule[fromd][froml][fromp] != null || !TeacherSchedule[day][lesson][parallel].isBusy(day, lesson)) {
				
				TeacherSchedule[day][lesson][parallel] = TeacherSchedule[fromd][froml][fromp];
				TeacherSchedule[day][lesson][parallel].setBusy(day, lesson);
				RoomSchedule[day][lesson][parallel] = RoomSchedule[fromd][froml][fromp];
				RoomSchedule[day][lesson][parallel].setBusy(day, lesson);
				
				for(int i =0;i<StudentSchedule[day][lesson][parallel].length;i++){
					StudentSchedule[day][lesson][parallel][i] = StudentSchedule[fromd][froml][fromp][i];
					if(StudentSchedule[day][lesson][parallel][i] != null && !StudentSchedule[day][lesson][parallel][i].isBusy(day, lesson)){
					StudentSchedule[day][lesson][parallel][i].setBusy(day, lesson);
					}
				}
				
				SubjectSchedule[day][lesson][parallel] = SubjectSchedule[fromd][froml][fromp];
				StudentCount[day][lesson][parallel] = StudentCount[fromd][froml][fromp];
				GroupSchedule[day][lesson][parallel] = GroupSchedule[fromd][froml][fromp];
				
				// Marks the destination occupied for overMaxLimit; unSet below clears the source's
				// mark.
				setPlaceholder(to);
				unSet(from);
				return true;
				
				}
				System.out.println("Imposible to move");
			}
			return false;
		}
		
		
		/**
		 * Replays the last move backwards, and moveTeacher again chooses the first free parallel,
		 * so the lesson may come back in a different parallel than it left. This call also
		 * overwrites lastFrom and lastTo, so a second UnDoMove repeats the original move rather
		 * than going further back.
		 */
		public boolean UnDoMove(){
			return moveTeacher(lastTo, lastFrom);
		}
		
		
		/**
		 * Empties one cell in every grid. It clears the busy flags of the teacher, room and seated
		 * students for that day and lesson, and drops the placeholder mark.
		 */
		public void unSet(PointL point){
			int day = point.getX();
			int lesson = point.getY();
			int parallel = point.getZ();
			//Pamokos atlaisvinimas, is visu masyvu
			TeacherSchedule[day][lesson][parallel].unsetBusy(day, lesson);
			TeacherSchedule[day][lesson][parallel] = null;
			
			RoomSchedule[day][lesson][parallel].unsetBusy(day, lesson);
			RoomSchedule[day][lesson][parallel] = null;
			
			for(int i =0;i<StudentSchedule[day][lesson][parallel].length;i++){
				if(StudentSchedule[day][lesson][parallel][i] != null){
				StudentSchedule[day][lesson][parallel][i].unsetBusy(day, lesson);
				StudentSchedule[day][lesson][parallel][i] = null;
				}
			}
			
			SubjectSchedule[day][lesson][parallel] =null;
			StudentCount[day][lesson][parallel] = 0;
			GroupSchedule[day][lesson][parallel] = null;
			
			unsetPlaceholder(point);
		}
	
	/**
	 * Checks whether the lessons at from and to could trade time slots: each teacher must be free
	 * at the other's slot, and each seated student must also be free there.
	 */
	public boolean testSwitchTeacher(PointL from, PointL to){
		boolean ret = true;
		if(TeacherSchedule[from.getX()][from.getY()][from.getZ()].isBusy(to.getX(), to.getY()) || TeacherSchedule[to.getX()][to.getY()][to.getZ()].isBusy(from.getX(), from.getY())) {
			ret = false;
		} else {
			for(int i =0; i<maxpergr;i++){
				if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i]!= null){
					if(StudentSchedule[from.getX()][from.getY()][from.getZ()][i].isBusy(to.getX(), to.getY())){
						ret = false;
					}
				}
				if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i]!= null){
					if(StudentSchedule[to.getX()][to.getY()][to.getZ()][i].isBusy(from.getX(), from.getY())){
						ret = false;
					}
				}
			}
		}	
		return ret;
	}
	
	/**
	 * Counts, over all teachers and days, the free lessons that lie between two busy lessons. For
	 * example, busy at 1, free at 2 and 3, and busy at 4 adds 2. Free lessons before the first
	 * busy lesson or after the last one are never counted.
	 */
	public int teachWindow() {
		boolean inBusy = false, outBusy = false, inAgain = false;
		int tempCount = 0, temp = 0;
		for (int teach = 0; teach < this.teachers.length; teach++) {
			for (int day = 0; day < 5; day++) {
				inBusy = false;
				outBusy = false;
				inAgain = false;
				temp = 0;

				for (int lesson = 0; lesson < this.lpd; lesson++) {
					if (this.teachers[teach].isBusy(day, lesson)) {
						inBusy = true;
					}
					if (inBusy) {
						if (this.teachers[teach].isBusy(day, lesson) == false) {
							temp++;
							outBusy = true;
						}
					}
					if (outBusy) {
						if (this.teachers[teach].isBusy(day, lesson) == true) {
							inAgain = true;
						}
					}
					// A gap is counted only once the teacher is busy again, which closes it; temp
					// then restarts for the next gap.
					if (inBusy && outBusy && inAgain) {
						tempCount = tempCount + temp;
						outBusy = false;
						inAgain = false;
						temp = 0;
					}
				}
			}
		}
		return tempCount;
	}

	/**
	 * Scans the week for a free lesson of the teacher. Each free lesson found replaces the
	 * previous one, and with probability one half the scan stops at the current one, so the result
	 * varies between calls. If the teacher has no free lesson, the point keeps its initial -1
	 * values.
	 */
	public PointL findTeachWindow(int teach, Property prop) {
		PointL ret = new PointL(-1, -1,-1);
		for (int day = 0; day < 5; day++) {
			for (int lesson = 0; lesson < this.lpd; lesson++) {
				if (this.teachers[teach].isBusy(day, lesson) == false) {
					ret.setPointL(day, lesson, 0);
					// Setting day to 5 and breaking ends both loops.
					if (Math.random() > 0.5) {
						day = 5;
						break;
					}
				}
			}
		}
		boolean flag = false;
		// Z becomes the first parallel with no teacher at that slot, or -1 if every parallel is
		// taken.
		for (int i = 0; i < maxClasses; i++) {
			if (ret.isPointL() && this.TeacherSchedule[ret.getX()][ret.getY()][i] == null && flag==false) {
				ret.setZ(i);
				flag= true;
			}
		}
		if (flag == false) {
			ret.setZ(-1);
		}
			
		return ret;
	}

	/**
	 * For each day in turn, tries the teacher's last lesson and then the first lesson as a
	 * candidate to move into wind. The first candidate that testMoveTeacher accepts is returned.
	 * Once one passes, later days are skipped. With no candidate, a default PointL is returned.
	 */
	public PointL findWindFill(PointL wind, int teach) {
		PointL ret = new PointL();
		PointL fill = new PointL();
		boolean test = false;
		for (int day = 0; day < 5; day++) {
			if (test == false) {
				fill = getLastLesson(teach, day);
				test = fill.isPointL() && testMoveTeacher(fill, wind);
			}
			if (test == false) {
				fill = getFirstLesson(teach, day);
				test = fill.isPointL() && testMoveTeacher(fill, wind);
			}
		}
		if (test == true) {
			ret = fill;
		} 
		return ret;
	}
	
	/**
	 * Returns one point per cell where a teacher with this teacher's name sits. The array is sized
	 * by the teacher's busy count, so entries stay null if fewer cells match by name.
	 */
	public PointL[] findAnyFill(PointL wind, int teach) {
		int temp = 0;
		for (int day = 0; day < 5; day++) {
			for (int lesson = 0; lesson < this.lpd; lesson++) {
				if (this.teachers[teach].isBusy(day, lesson) == true) {
						temp++;
				}
			}
		}
		PointL[] ret = new PointL[temp];
		temp = 0;
		// Lesson is the outer loop, so points are ordered by lesson first and then by day.
		for (int lesson = 0; lesson < this.lpd; lesson++) {
			for (int day = 0; day < 5; day++) {
				if (this.teachers[teach].isBusy(day, lesson) == true) {
					for (int parallel = 0; parallel < this.maxClasses; parallel++) {
						if (this.TeacherSchedule[day][lesson][parallel] != null && this.TeacherSchedule[day][lesson][parallel].getName().equals(this.teachers[teach].getName())) {
							ret[temp] = new PointL(day, lesson, parallel);
							temp++;
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Tries every lesson of the teacher in wind, scores each trial, and undoes it. It returns the
	 * candidate with the lowest penalty below the starting score, or a default PointL if none
	 * lowers it. The move itself is not applied here.
	 */
	public PointL FindBestFill(PointL wind, int teach, Property prop) {
		PointL[] points = findAnyFill(wind, teach);
		int   Penalty = countPenalty(prop);
		int CurPenalty = 0;
		int best = -1;
		boolean flag;
		for (int i=0; i<points.length; i++) {
			if (testMoveTeacher(points[i], wind) == true) {
				flag = moveTeacher(points[i], wind);
				CurPenalty = countPenalty(prop);
				if (CurPenalty < Penalty) {
					best = i;
					Penalty = CurPenalty;
				}
				// Only a move that actually happened is undone, so UnDoMove never replays an older
				// lastTo and lastFrom.
				if (flag)
					UnDoMove();
			}
		}
		if (best == -1)
			return new PointL();
		else
			return points[best];
	}

	/**
	 * getOff holds 1-based day numbers, with 0 meaning unused. Each busy lesson of a teacher on a
	 * listed day counts once; for example, off = {3, 0} with three busy lessons on day index 2
	 * adds 3.
	 */
	public int countOff() {
		int ret = 0;
		for (int i = 0; i < teachers.length; i++) {
			int[] off = this.teachers[i].getOff();
			int  count = 0;
			for (int k = 0; k < off.length; k++) {
				if (off[k] != 0) {
					for (int lesson = 0; lesson < this.lpd; lesson++) {
						// Off days are stored 1-based, so 1 is subtracted to reach the day index.
						if (teachers[i].isBusy(off[k]-1, lesson) == true)
							count++;
					}
				}
			}
			ret = ret + count;
		}
		return ret;
	}

	/**
	 * Looks for somewhere on another day to move the teacher's lesson at err's slot. It gathers
	 * candidate cells where the teacher and all of the lesson's students are free and the parallel
	 * has no teacher, then lets findBestPoint pick one.
	 */
	public void FreeDay(int teach, PointL err, Property prop) {
		int fillCount = 0;
		for (int i=0; i<maxClasses; i++) {
			if (TeacherSchedule[err.getX()][err.getY()][i] != null && TeacherSchedule[err.getX()][err.getY()][i].getNr() == teach) {
				err.setZ(i);
			}
		}
		// The first pass only counts candidates to size the array; the second pass takes at most
		// one per lesson, so trailing entries can stay null.
		for (int day=0; day<5; day++) {
			if (day != err.getX()) {
				for (int lesson=0; lesson<lpd; lesson++) {
					for (int parallel=0; parallel<maxClasses; parallel++) {
						boolean flag = false;
						for (int i=0; i<StudentSchedule[day][lesson][parallel].length; i++) {
							if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null && StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day, lesson)) {
								flag = true;
							}
						}
						if ((TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day, lesson) == false) && (flag == false) && (TeacherSchedule[day][lesson][parallel] == null)) {
							fillCount++;
						}
					}
				}
			}
		}
		PointL[] fill = new PointL[fillCount];
		fillCount = 0;
		for (int day=0; day<5; day++) {
			if (day != err.getX()) {
				int n = 0;
				for (int lesson=0; lesson<lpd; lesson++) {
					boolean Lflag = false;
					for (int parallel=0; parallel<maxClasses; parallel++) {
						boolean flag = false;
						for (int i=0; i<StudentSchedule[day][lesson][parallel].length; i++) {
							if(StudentSchedule[err.getX()][err.getY()][err.getZ()][i] != null && StudentSchedule[err.getX()][err.getY()][err.getZ()][i].isBusy(day, lesson)) {
								flag = true;
							}
						}
						if ((TeacherSchedule[err.getX()][err.getY()][err.getZ()].isBusy(day, lesson) == false) && (flag == false) && (TeacherSchedule[day][lesson][parallel] == null)) {
							fill[fillCount] = new PointL();
							fill[fillCount].setPointL(day, lesson, parallel);
							fillCount++;
							// Only the first suitable parallel of a lesson is taken.
							break;
						}
						Lflag = true;
					}
					// Lflag stays false only when parallel 0 was taken, and after three such
					// lessons on a day the rest of that day is skipped.
					if (!Lflag) {
						n++;
					}
					if (n>2) {
						break;
					}
				}
			}
		}
		// err's Z now holds the parallel found at the top, so findBestPoint moves that lesson.
		findBestPoint(err, fill, prop);
	}

	
	/**
	 * Scores each candidate that passes testMoveRoom by moving the lesson there and undoing the
	 * move. It then applies the best candidate, where a later candidate wins on a tie because only
	 * a strictly higher score is rejected. Finally it undoes that move if the schedule still
	 * scores worse than the best trial.
	 */
	public void findBestPoint(PointL err, PointL[] fill, Property prop) {
		int   Penalty = countPenalty(prop);
		int   CurPenalty = Penalty;
		int   bestFill = -1;
		for (int j=0; j<fill.length; j++) {
			if (fill[j] != null && fill[j].isPointL() && testMoveRoom(err, fill[j])) {
				moveTeacher(err, fill[j]);
				CurPenalty = countPenalty(prop);
				// Both branches undo; they differ only in whether the candidate becomes the new
				// best.
				if (CurPenalty > Penalty) {
					UnDoMove();
				} else {
					UnDoMove();
					Penalty = CurPenalty;
					bestFill = j;
				}
			}
		}
		if (bestFill != -1) {
			moveTeacher(err, fill[bestFill]);
		}
		// After the final move, Penalty holds the best trial score, so the comparison undoes the
		// move only if the re-scored schedule comes out higher.
		CurPenalty = countPenalty(prop);
		if (CurPenalty > Penalty) {
			UnDoMove();
		}
	}

	
	/**
	 * Weighted sum of six measures, each rebuilt over the whole grid on every call; the weights
	 * and the per-parallel lesson limit come from prop.
	 */
	public int countPenalty(Property prop) {
		return  teachWindow() * prop.getPTeach()    
				+     studWindow() * prop.getPStud()  
				+     countOff() * prop.getPOff()       
				+  overMaxLimit(prop.getMaxLimit()) * prop.getPMax()    
				  +  PedagDidPazeid() *  prop.getPDidakt()
				+    GrupiuSumaisymas2()* prop.getGrSumai();
	}
	
	/**
	 * Scores cells that mix several klasses. For each klass listed in the cell's group string, a
	 * klass with exactly one student adds 2 and any other count adds that count. For example,
	 * three students of "10a" and one of "10b" add 3 + 2 = 5. Cells with a single group add
	 * nothing.
	 */
	public int GrupiuSumaisymas2() {
		// A clone arrives with maxpergr and subjects unset, so both are rebuilt here from data
		// before any seats are read.
		if (maxpergr==0) {
			this.subjects = this.data.getSubjects();
			for(int i=0; i<this.subjects.length; i++) {
				if(visoStd < this.subjects[i].getMaxStud()){
					visoStd = this.subjects[i].getMaxStud();
				}
			}
			this.maxpergr=visoStd;
		}
		int ret = 0;

		for (int day=0; day<5; day++) {
			for (int lesson=0; lesson<lpd; lesson++) {
				for (int parallel=0; parallel<this.maxClasses; parallel++) {
					if (GroupSchedule[day][lesson][parallel] != null) {
					String[] klas = this.GroupSchedule[day][lesson][parallel].split(";");
					if (klas.length != 1) {
						int[] mas = new int[klas.length];
						for (int i=0; i<klas.length; i++) {
							mas[i] = 0;
						}
						for (int s=0; s<this.maxpergr; s++) {
							if(StudentSchedule[day][lesson][parallel][s] != null) {
							   for (int g=0; g<klas.length; g++) {
								if (this.StudentSchedule[day][lesson][parallel][s].getKlass().equals(klas[g])) {
									mas[g]++;
								}
							   }
						    }
						}
						for (int r=0; r<mas.length; r++) {
							if (mas[r] == 1) {
								ret += 2;
							} else {
								ret += mas[r];
							}
						}
					}
					}
				}
			}
		}
		return ret;
		
	}
	
	/**
	 * Adds lesson × priority for every lesson at index 5 or later whose subject priority parses to
	 * 4 or more; for example, priority 4 at lesson 6 adds 24.
	 */
	public int PedagDidPazeid(){
		int ret = 0;
		for(int day=0;day<5;day++){
			for(int lesson=0;lesson<this.lpd;lesson++){
				for(int c=0; c<SubjectSchedule[day][lesson].length; c++){
					if(SubjectSchedule[day][lesson][c]!=null){
						int code=Integer.parseInt(SubjectSchedule[day][lesson][c].getPriority());
						if(lesson>=5 && code>=4){
							ret += (lesson * code);
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Prints the subject codes that PedagDidPazeid would score, but stops each lesson's scan at
	 * the first empty parallel.
	 */
	public void PamokAntDienPus(){
		for(int day=0;day<5;day++){
			for(int lesson=0;lesson<this.lpd;lesson++){
				for(int c=0; c<SubjectSchedule[day][lesson].length && SubjectSchedule[day][lesson][c]!=null; c++){
					if(SubjectSchedule[day][lesson][c]!=null){
						int code=Integer.parseInt(SubjectSchedule[day][lesson][c].getPriority());
						if(lesson>=5 && code>=4){
							System.out.println("Antroje dienos puseje " + SubjectSchedule[day][lesson][c].getSubjCode());
						}
					}
				}
			}
		}
	}

/**
 * Finds the student's gaps with the same scan as studWindow and returns one slot per free lesson.
 * For each gap, the slot at the gap's first index is set to (day, last free lesson); the other
 * slots of a longer gap keep -1. Each set point then gets the first parallel with no subject and
 * the first empty seat there, or -1 for both when no seat is found.
 */
public PointSt[] findStudentWindow(int stud) {
	int tempCount = 0;
	for (int day = 0; day < 5; day++) {
		boolean inBusy = false;
		boolean outBusy = false;
		boolean inAgain = false;
		int temp = 0;
		for (int lesson = 0; lesson < this.lpd; lesson++) {
			if (this.students[stud].isBusy(day, lesson)) {
				inBusy = true;
			}
			if (inBusy) {
				if (this.students[stud].isBusy(day, lesson) == false) {
					temp++;
					outBusy = true;
				}
			}
			if (outBusy) {
				if (this.students[stud].isBusy(day, lesson) == true) {
					inAgain = true;
				}
			}
			if (inBusy && outBusy && inAgain) {
				tempCount = tempCount + temp;
				outBusy = false;
				inAgain = false;
				temp = 0;
			}
		}
	}
	// Sized by the total number of free lessons inside gaps, not by the number of gaps.
	PointSt[] ret = new PointSt[tempCount];
	for (int i = 0; i < ret.length; i++) {
		ret[i] = new PointSt(-1, -1, -1, -1);
	}
	
	tempCount = 0;
	for (int day = 0; day < 5; day++) {
		boolean inBusy = false;
		boolean outBusy = false;
		boolean inAgain = false;
		int temp = 0;
		for (int lesson = 0; lesson < this.lpd; lesson++) {
			if (this.students[stud].isBusy(day, lesson)) {
				inBusy = true;
			}
			if (inBusy) {
				if (this.students[stud].isBusy(day, lesson) == false) {
					temp++;
					outBusy = true;
				}
			}
			if (outBusy) {
				if (this.students[stud].isBusy(day, lesson) == true) {
					inAgain = true;
				}
			}
			if (inBusy && outBusy && inAgain) {
				// lesson - 1 is the last free lesson before the student is busy again.
				ret[tempCount].setPointSt(day, lesson - 1, 0, 0);
				tempCount = tempCount + temp;
				outBusy = false;
				inAgain = false;
				temp = 0;
			}
		}
	}
	
	if (maxpergr==0) {
		System.out.println("---------------------------> 2 maxpergr = "+this.maxpergr);
	}
	for (int m = 0; m < ret.length; m++) {
		boolean flag = false;
		for (int i = 0; i < maxClasses; i++) {
			if (ret[m].isPointSt() && this.SubjectSchedule[ret[m].getX()][ret[m].getY()][i] == null && flag==false) {
				ret[m].setZ(i);
				break;
			}
		}
		// Seats are checked in the parallel chosen above; if no parallel was free, the point's Z
		// stays 0 from setPointSt.
		for (int s = 0; s < maxpergr; s++) {
			if (ret[m].isPointSt() && this.StudentSchedule[ret[m].getX()][ret[m].getY()][ret[m].getZ()][s] == null && flag==false) {
				ret[m].setS(s);
				flag = true;
			}
		}
		if (flag == false) {
			ret[m].setZ(-1);
			ret[m].setS(-1);
		}
	}
	return ret;
}

	
	/**
	 * Lists every cell where a student with this student's name sits. It scans from the last
	 * lesson and the last day backwards, so later lessons come first. The array is sized by the
	 * student's busy count.
	 */
	public PointSt[] findAnyFillStud(int stud) {
		if (maxpergr==0) {
			System.out.println("---------------------------> 3 maxpergr = "+this.maxpergr);
		}
		int temp1 = 0;
		for (int day = 0; day < 5; day++) {
			for (int lesson = 0; lesson < this.lpd; lesson++) {
				if (this.students[stud].isBusy(day, lesson) == true) {
					temp1++;
				}
			}
		}
		PointSt[] ret = new PointSt[temp1];
		int temp = 0;
		for (int lesson = this.lpd-1; lesson >= 0; lesson--) {
			for (int day = 4; day >= 0; day--) {
				if (this.students[stud].isBusy(day, lesson) == true)  {
					// Only prints diagnostic lines and does not change the result.
					for (int sbj=0; sbj<this.subjects.length; sbj++) {
						if (this.subjects[sbj].getSubjCode().equals(this.students[stud].getHours()[sbj]) && this.students[stud].getHours()[sbj] != 0) {
							System.out.println("||\t\t\t       \t hr = " + this.students[stud].getHours()[sbj] +" ||");
							System.out.println("||\t\t\t   StdPerGr = " + this.subjects[sbj].getMaxStud() +" ||");
						}
					}
					for (int parallel = 0; parallel < this.maxClasses; parallel++) {
						for (int sk = 0; sk < this.maxpergr; sk++) {
							if (this.StudentSchedule[day][lesson][parallel][sk] != null && this.StudentSchedule[day][lesson][parallel][sk].getName().equals(this.students[stud].getName())) {
								ret[temp] = new PointSt(day, lesson, parallel, sk);
								temp++;
							}
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns {subject code, group string} for the occupied parallels at wind's slot. Rows are
	 * filled from parallels 0 to count-1, so the result lines up with parallel indices only when
	 * the occupied parallels sit at the front.
	 */
	public String[][] MokLangMetVykstPam(PointSt wind){
		int temp = 0;
		int day=wind.getX();
		int lesson=wind.getY();
		for (int parallel=0; parallel<this.maxClasses; parallel++){
			if(this.SubjectSchedule[day][lesson][parallel] != null){
				temp++;
			}
		}
		String[][] langDalGr = new String[temp][2];
		if(temp!=0){
			for(int parallel = 0; parallel < temp; parallel++){
				if(this.SubjectSchedule[day][lesson][parallel] != null){
					langDalGr[parallel][0] = this.SubjectSchedule[day][lesson][parallel].getSubjCode();
					langDalGr[parallel][1] = this.GroupSchedule[day][lesson][parallel];
				}
			}
			return langDalGr;
		}
		return langDalGr;
	}
	
		/**
		 * Finds a lesson at to's slot with the same subject as the student's current lesson, room
		 * for one more student, and a first group whose prefix before "-" equals gr. For example,
		 * "10a-2;10b-1" gives "10a". On success, to's Z is set to that parallel and true is
		 * returned at once.
		 */
		public boolean testMoveStudent(PointSt from, PointSt to, String gr) {
			boolean ret = false;
			String[][] langoDalykai = MokLangMetVykstPam(to);
			for(int i=0; i<langoDalykai.length;i++){
				if (langoDalykai[i][0] == this.SubjectSchedule[from.getX()][from.getY()][from.getZ()].getSubjCode()) {
					if (this.StudentCount[to.getX()][to.getY()][i] < this.SubjectSchedule[from.getX()][from.getY()][from.getZ()].getMaxStud()) {
						// Only the first group in the cell's group string is compared.
						String LaGr[] = langoDalykai[i][1].split(";");
						String lg []= LaGr[0].split("-");
						if(lg[0].equals(gr)){
							to.setZ(i);
							ret = true;
							return ret;
						} 
					}
				} else {
					ret=false;
				}
			}
			return ret;
		}
		
		
		/**
		 * Seats the student from from in the first empty seat of to's parallel, raises the head
		 * count, and adds the student's klass to the group string if it is missing. It then clears
		 * the old seat through unSetSt. Returns false when no seat is free or the source seat is
		 * empty.
		 */
		public boolean moveStudent(PointSt from, PointSt to) {
			int day = to.getX();
			int lesson = to.getY();
			int parallel = to.getZ();
			int studkl = -1;
			boolean	flag = true;
			if (maxpergr==0) {
				System.out.println("---------------------------> 4 maxpergr = "+this.maxpergr);
			}
			// The seat found is written into to, so the caller's point learns which seat was used.
			for (int i = 0; i < maxpergr; i++) {
				if (StudentSchedule[day][lesson][parallel][i] == null && flag) {
					flag = false;
					studkl = i;
				}
			}
			to.setS(studkl);
			if (flag) {
				System.out.println(" Perkelimas neimanomas");
				return false;
			} else {
				
				if (flag == false) {
					int fromd = from.getX(), froml = from.getY(), fromp = from.getZ(), froms = from.getS();
					if (StudentSchedule[fromd][froml][fromp][froms] != null) {
						StudentSchedule[day][lesson][parallel][studkl] = StudentSchedule[fromd][froml][fromp][froms];
						StudentSchedule[day][lesson][parallel][studkl].setBusy(day, lesson);
						StudentCount[day][lesson][parallel]++;
						boolean fg=true;
						String temp = StudentSchedule[fromd][froml][fromp][froms].getKlass();
						// The klass is appended only when the cell already has a group string.
						if (GroupSchedule[day][lesson][parallel] != null) {
						String[] klas = GroupSchedule[day][lesson][parallel].split(";");
						
							for (int a=0; a<klas.length; a++) {
								if (klas[a].equals(temp)) {
									fg=false;
								}
							}
							if(fg){
								GroupSchedule[day][lesson][parallel] = GroupSchedule[day][lesson][parallel]+";"+temp;
							}
						}
					} else {
						System.out.println("Perkelimas neimanomas");
						return false;
					}
				}
			}
			// Runs after the new seat is filled, so the student's busy flag at the source is
			// cleared last.
			unSetSt(from);
			return true;
		}

		/**
		 * Removes one student from a seat and keeps the cell consistent. If other students remain,
		 * it lowers the count, closes the gap and drops the student's klass from the group string
		 * when no one of that klass is left. If the cell is now empty, the whole lesson is removed
		 * from every grid.
		 */
		public void unSetSt(PointSt point){
			int day = point.getX();
			int lesson = point.getY();
			int parallel = point.getZ();
			int st = point.getS();
			boolean flag = false;
			String studgr = StudentSchedule[day][lesson][parallel][st].getKlass();
			//Pamokos atlaisvinimas, is visu masyvu
			StudentSchedule[day][lesson][parallel][st].unsetBusy(day, lesson);
			StudentSchedule[day][lesson][parallel][st] =null;
			// Checked after the seat is nulled, so flag means other students are still seated.
			for(int i=0;i<StudentSchedule[day][lesson][parallel].length; i++){
				if(StudentSchedule[day][lesson][parallel][i] != null){
					flag = true;
				}
			}
			if(flag){
				StudentCount[day][lesson][parallel]--;
				// One pass from the freed seat moves each later student down one place, closing
				// the single gap left; seat 29 is skipped, matching the 30 seats getGroups reads.
				if (st!=29) {
					for (int i=st; i<StudentSchedule[day][lesson][parallel].length-1;i++){
						if(StudentSchedule[day][lesson][parallel][i]==null && StudentSchedule[day][lesson][parallel][i+1]!=null){
							StudentSchedule[day][lesson][parallel][i]=StudentSchedule[day][lesson][parallel][i+1];
							StudentSchedule[day][lesson][parallel][i+1]=null;
						}
					}
				}
				// If no remaining student shares the removed student's klass, that klass is
				// removed from the list; for example, "10a;10b" becomes "10a". If it was the only
				// entry, the list becomes null.
				boolean fg=false;
				for (int i=0;i<StudentSchedule[day][lesson][parallel].length;i++){
					if(StudentSchedule[day][lesson][parallel][i] != null){
						if(StudentSchedule[day][lesson][parallel][i].getKlass().equals(studgr)){
							fg=true;
							if(fg==true) break;
						}
					}
				}
				if(fg==false){
					String groups=null;
					String[] klas = GroupSchedule[day][lesson][parallel].split(";");
					for (int a=0; a<klas.length; a++) {
						if (!klas[a].equals(studgr) && groups == null) {
							groups = klas[a];
						} else if (!klas[a].equals(studgr) && groups != null){
							groups = groups + ";" + klas[a];
						}
					}
					GroupSchedule[day][lesson][parallel] = groups;
				}
			} else {
				// Last student gone: room and teacher are released for that day and lesson, and
				// the cell is freed as in unSet.
				RoomSchedule[day][lesson][parallel].unsetBusy(day, lesson);
				RoomSchedule[day][lesson][parallel] =null;
				TeacherSchedule[day][lesson][parallel].unsetBusy(day, lesson);
				TeacherSchedule[day][lesson][parallel] =null;
				SubjectSchedule[day][lesson][parallel] =null;
				StudentCount[day][lesson][parallel] = 0;
				GroupSchedule[day][lesson][parallel] = null;
				unsetPlaceholder(point);
			}
		}
		
		/**
		 * Moves the student back only if the target cell still has a room and students. When
		 * unSetSt dissolved that lesson after the student left, nothing is done and false is
		 * returned.
		 */
		public boolean UnDoMoveStud(PointSt from,PointSt to) {
				int day = to.getX();
				int lesson = to.getY();
				int parallel = to.getZ();
				boolean ret = false;
				if (RoomSchedule[day][lesson][parallel] == null || StudentCount[day][lesson][parallel] == 0) {
					
				} else {
					ret = moveStudent(from, to);
				}
				return ret;
	}
		
	/**
	 * For each day and parallel, counts occupied lessons in the placeholder grid and adds how far
	 * the count exceeds maxLimit; for example, 8 lessons with limit 6 add 2.
	 */
	public int overMaxLimit(int maxLimit) {
		int ret = 0;
		for (int day = 0; day < 5; day++) {
			for (int parallel = 0; parallel < this.maxClasses; parallel++) {
				int temp = 0;
				for (int lesson = 0; lesson < this.lpd; lesson++) {
					PointL point = new PointL(day, lesson, parallel);
					if (isPlaceholder(point) == true) {
						temp++;
					}
				}
				if ((temp - maxLimit) > 0) {
					ret = ret + (temp - maxLimit);
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the teacher's last lesson of the day, matched by getNr, with its actual parallel. A
	 * default point is returned when there is none.
	 */
	public PointL getLastLesson(int teach, int day) {
		PointL ret = new PointL();
		for (int lesson = 0; lesson < this.lpd; lesson++) {
			for (int parallel = 0; parallel < this.maxClasses; parallel++) {
				if (this.TeacherSchedule[day][lesson][parallel] != null && this.TeacherSchedule[day][lesson][parallel].getNr() == teach && this.teachers[teach].isBusy(day, lesson) == true) {
					ret.setPointL(day, lesson, parallel);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns the teacher's first busy lesson of the day, but with Z fixed at 0 rather than the
	 * parallel where the lesson sits.
	 */
	public PointL getFirstLesson(int teach, int day) {
		PointL ret = new PointL();
		boolean in = false;
		for (int lesson = 0; lesson < this.lpd; lesson++) {
			if (this.teachers[teach].isBusy(day, lesson) == true && in == false) {
				ret.setPointL(day, lesson, 0);
				in = true;
			}
		}	
		return ret;
	}
	
	/**
	 * Same gap count as teachWindow, applied to every student.
	 */
	public int studWindow() {
		boolean inBusy = false, outBusy = false, inAgain = false;
		int tempCount = 0, temp = 0;
		for (int stud = 0; stud < this.students.length; stud++) {
			for (int day = 0; day < 5; day++) {
				inBusy = false;
				outBusy = false;
				inAgain = false;
				temp = 0;
				for (int lesson = 0; lesson < this.lpd; lesson++) {
					if (this.students[stud].isBusy(day, lesson)) {
						inBusy = true;
					}
					if (inBusy) {
						if (this.students[stud].isBusy(day, lesson) == false) {
							temp++;
							outBusy = true;
						}
					}
					if (outBusy) {
						if (this.students[stud].isBusy(day, lesson) == true) {
							inAgain = true;
						}
					}
					if (inBusy && outBusy && inAgain) {
						tempCount = tempCount + temp;
						outBusy = false;
						inAgain = false;
						temp = 0;
					}
				}
			}
		}
		return tempCount;
	}
	
	/**
	 * False if any teacher name appears in more than one parallel of the same day and lesson.
	 */
	public boolean testTeach(){
		boolean ret = true;
		for(int day=0; day<5; day++){
			for (int lesson=0; lesson<this.lpd; lesson++){
				for(int teach= 0; teach<this.teachers.length; teach++){
					int count=0;
					for(int i=0; i<maxClasses;i++){
						if(this.TeacherSchedule[day][lesson][i] != null && this.teachers[teach].getName().equals(this.TeacherSchedule[day][lesson][i].getName())){
							count++;
						}
					}
					if (count>1) {
						ret=false;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * False if any student name appears in more than one seat across the parallels of one day and
	 * lesson.
	 */
	public boolean testStud(){
		boolean ret = true;
		for (int day=0; day<5; day++) {
			for (int lesson=0; lesson<this.lpd; lesson++) {
				for (int stud=0; stud<this.students.length; stud++) {
					int count=0;
					for (int i=0; i<this.maxClasses; i++) {
						for (int j=0; j<this.StudentSchedule[day][lesson][i].length; j++) {
							if (this.StudentSchedule[day][lesson][i][j] != null && this.students[stud].getName().equals(this.StudentSchedule[day][lesson][i][j].getName())) {
								count++;
							}
						}
					}
					if (count>1) {
						ret=false;
					}
				}
			}
		}
		return ret;
	}
	
	public void printSubjectsScreen() {
		for (int a=0; a<5; a++){
			System.out.println("========================================= "+(a+1)+"-dienis ========");
			
			for (int b=0; b<lpd; b++) {
				System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
				// Each lesson's list stops at the first empty parallel.
				for (int c=0; c<SubjectSchedule[a][b].length && SubjectSchedule[a][b][c] != null; c++){
					if (SubjectSchedule[a][b][c] != null){
						System.out.print(SubjectSchedule[a][b][c].getSubjCode()+"; ");
					}
				}
				System.out.println();
			}
		}
	}
	/**
	 * Writes one row per lesson with the subject codes of all occupied parallels, under a blank
	 * row and a day heading.
	 */
	public void printSubjectsXML(String name) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+name+".xml",this.rootdir);
		for (int a=0; a<5; a++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
			obvotec1.endRow();
			// Lesson rows continue only while parallel 0 is occupied, so the first lesson with
			// parallel 0 empty ends that day's output.
			for (int b=0; SubjectSchedule[a][b][0] != null; b++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(b+1)+") ->");
				for (int c=0; c<maxClasses; c++){
					if (SubjectSchedule[a][b][c] != null){
						obvotec1.addTag(SubjectSchedule[a][b][c].getSubjCode());
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Prints group strings, stopping each lesson at the first null group string and skipping cells
	 * with no teacher.
	 */
	public void printGroupsScreen() {
		for (int a=0; a<5; a++){
			System.out.println("========================================= "+(a+1)+"-dienis ========");
			
			for (int b=0; b<lpd; b++) {
				System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
				for (int c=0; c<GroupSchedule[a][b].length && GroupSchedule[a][b][c] != null; c++){
					if (TeacherSchedule[a][b][c] != null){
						System.out.print(GroupSchedule[a][b][c]+"; ");
					}
				}
				System.out.println();
			}
		}
	}
	/**
	 * Like printSubjectsXML but writes the group strings of cells that have a teacher.
	 */
	public void printGroupsXML(String name) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+name+".xml",this.rootdir);
		for (int a=0; a<5; a++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
			obvotec1.endRow();
			for (int b=0; SubjectSchedule[a][b][0] != null; b++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(b+1)+") ->");
				for (int c=0; c<maxClasses; c++){
					if (TeacherSchedule[a][b][c] != null){
						obvotec1.addTag(GroupSchedule[a][b][c]);
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Each cell is written as "subject - groups - head count". A null name selects a fixed initial
	 * file name, while any other name is used as given, with no ".xml" added.
	 */
	public void printSubjGroupsXML(String name){
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1;
		
		if (name == null) {
			obvotec1 = new XmlFileOut(folder+"/SubjGroups_initial.xml",this.rootdir);
		} else {
			obvotec1 = new XmlFileOut(folder+"/"+name, this.rootdir);
		}
		
		for (int a=0; a<5; a++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
			obvotec1.endRow();
			for (int b=0; SubjectSchedule[a][b][0] != null; b++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(b+1)+") ->");
				for (int c=0; c<maxClasses; c++){
					if (TeacherSchedule[a][b][c] != null){
						obvotec1.addTag((SubjectSchedule[a][b][c].getSubjCode())+" - "+GroupSchedule[a][b][c]+" - "+StudentCount[a][b][c]);
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Prints each lesson's teachers, stopping at the first parallel with no teacher.
	 */
	public void printTeachersScreen() {
		for (int a=0; a<5; a++){
			System.out.println("========================================= "+(a+1)+"-dienis ========");
			
			for (int b=0; b<lpd; b++) {
				System.out.println("------------------------------ "+(b+1)+"-oji pamoka ----");
				for (int c=0; c<TeacherSchedule[a][b].length && TeacherSchedule[a][b][c] != null; c++){
					if (TeacherSchedule[a][b][c] != null){
						System.out.print(TeacherSchedule[a][b][c]+"; ");
					}
				}
				System.out.println();
			}
		}
	}
	/**
	 * Writes the subject codes of the lessons where this student, matched by name, holds a seat,
	 * into a file named after the student inside folder1.
	 */
	public void printStudentXML(Student inStud, String folder1) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+folder1+"/"+inStud.getName()+".xml",this.rootdir);
		for (int day=0; day<5; day++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
			obvotec1.endRow();
			for (int lesson=0; SubjectSchedule[day][lesson][0] != null; lesson++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(lesson+1)+") ->");
				for (int parallel=0; parallel<maxClasses; parallel++){
					for (int stud=0; stud<StudentSchedule[day][lesson][parallel].length; stud++) {
						if (StudentSchedule[day][lesson][parallel][stud]!= null && StudentSchedule[day][lesson][parallel][stud].getName().equals(inStud.getName())) {
							obvotec1.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
						}
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	/**
	 * Writes the subject codes of the lessons taught by this teacher, matched by name, into a file
	 * named after the teacher inside folder1.
	 */
	public void printTeacherXML(Teacher inTeach, String folder1) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+folder1+"/"+inTeach.getName()+".xml",this.rootdir);
		for (int day=0; day<5; day++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
			obvotec1.endRow();
			for (int lesson=0; SubjectSchedule[day][lesson][0] != null; lesson++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(lesson+1)+") ->");
				// The length of StudentSchedule[day][lesson] is the number of parallels.
				for (int parallel=0; parallel<StudentSchedule[day][lesson].length; parallel++) {
						if (TeacherSchedule[day][lesson][parallel]!= null && TeacherSchedule[day][lesson][parallel].getName().equals(inTeach.getName())) {
							obvotec1.addTag(SubjectSchedule[day][lesson][parallel].getSubjCode());
						}
					}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Writes the name of the teacher in each occupied parallel for every lesson.
	 */
	public void printTeachersXML(String name) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+name+".xml",this.rootdir);
		for (int a=0; a<5; a++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
			obvotec1.endRow();
			for (int b=0; SubjectSchedule[a][b][0] != null; b++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(b+1)+") ->");
				for (int c=0; c<maxClasses; c++){
					if (TeacherSchedule[a][b][c] != null){
						obvotec1.addTag(TeacherSchedule[a][b][c].getName());
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	
	/**
	 * Writes a grid with one row per distinct teacher and one column per day and lesson. Each cell
	 * reads "subject - groups - count (room)". Heading rows with day names and lesson numbers come
	 * before the teacher rows and again after them, in reverse order.
	 */
	public void printTinklelisXML(String name) {
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1;
		
		if (name == null) {
			obvotec1 = new XmlFileOut(folder+"/Tinklelis_initial.xml",this.rootdir);
		} else {
			obvotec1 = new XmlFileOut(folder+"/"+name,this.rootdir);
		}
		// MaxLess is the longest day, counting lessons only until parallel 0 is first empty; each
		// day gets that many columns.
		int MaxLess=0, LessCount;
	    for (int day=0; day<5;day++) {
			LessCount = 0;
			for (int Less=0; SubjectSchedule[day][Less][0] != null; Less++){
				LessCount++;
			}
			if (MaxLess <= LessCount) {
				MaxLess = LessCount;
			}
		}
		
		obvotec1.startRow();
		obvotec1.addTag("");
		obvotec1.addTag("");
		for (int day=0;day<5;day++){
			obvotec1.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
			for (int a=0; a<MaxLess-1;a++){		
				obvotec1.addTag("");
			}
		}
		obvotec1.endRow();
		
		obvotec1.startRow();
		obvotec1.addTag("");
		obvotec1.addTag("");
		for (int DayNr=0; DayNr<5; DayNr++) {
			for (int Nr=0; Nr<MaxLess; Nr++) {
				obvotec1.addTag(""+Integer.toString(Nr+1)+"");
			}
		}
		obvotec1.endRow();
		
		System.out.println();
		 int dydis=0,aa=0,bb=0,roomCount = this.getMaxClasses();
		boolean jau = true;
		
		// Room for one name per day, lesson and parallel of the grid.
		dydis=5*MaxLess*roomCount;
		Mokytojai2 = new String[dydis];
		Mokytojai3 = new String[dydis];                   
		Mokytojai = new String[teachers.length];  
		
		// aa advances for every parallel, so empty cells leave null holes that the next loop
		// squeezes out.
		for (int day=0; day<5;day++){
			for (int lesson=0; SubjectSchedule[day][lesson][0] != null; lesson++){
				for (int parallel=0; parallel<StudentSchedule[day][lesson].length; parallel++){
					if(TeacherSchedule[day][lesson][parallel]!=null) {
						Mokytojai2[aa]=TeacherSchedule[day][lesson][parallel].getName();
					}
					aa++;
				}
			}
		}
		// Non-null names are packed into Mokytojai3, and bb becomes their count.
		for(int all=0; all<dydis; all++){
			if (Mokytojai2[all]!=null) {
				Mokytojai3[bb]=Mokytojai2[all];
				bb++;
				Mokytojai2[all]=null;
			}
		}
		for (int all=0; all<bb; all++) {
			Mokytojai2[all]=Mokytojai3[all];
		}
		aa=0;
		// Keeps the first copy of each name in Mokytojai, in order of first appearance, and nulls
		// every equal entry in Mokytojai3; jau allows one copy per outer name and is reset after
		// each inner pass.
		for(int all=0;all<bb;all++) {
			for (int bll=0;bll<bb; bll++){
				if (Mokytojai2[all]!=null && Mokytojai3[bll]!=null) {
					if (Mokytojai2[all].compareTo(Mokytojai3[bll])==0) {
						if (jau==true && Mokytojai2[all]!=null && Mokytojai3[bll]!=null) {
							Mokytojai[aa]=Mokytojai3[bll];
							jau = false;
							aa++;
						}
						Mokytojai3[bll]=null;
					}
				}if (bll==bb-1) { jau = true; }
			}
		}
		// aa now holds the number of distinct teacher names.
		for(int Teach=0;Teach<aa; Teach++){
			obvotec1.startRow();
			obvotec1.addTag(Integer.toString((Teach+1)));
			obvotec1.addTag(Mokytojai[Teach]);
			for (int day=0; day<5;day++){
				int lesson=0,freeLess=0;
				while (SubjectSchedule[day][lesson][0] != null){
					for (int parallel=0; parallel<StudentSchedule[day][lesson].length; parallel++){
						// The inner loop over c writes a cell for each parallel holding the same
						// teacher name as the matched parallel.
						for(int c=0; c<maxClasses; c++){
							if (TeacherSchedule[day][lesson][c] != null && TeacherSchedule[day][lesson][parallel]!=null && TeacherSchedule[day][lesson][parallel].getName().equals(Mokytojai[Teach]) && TeacherSchedule[day][lesson][parallel].getName().equals(TeacherSchedule[day][lesson][c].getName())){
							obvotec1.addTag((SubjectSchedule[day][lesson][c].getSubjCode())+" - "+GroupSchedule[day][lesson][c]+" - "+StudentCount[day][lesson][c]+" ("+RoomSchedule[day][lesson][c].getRoom()+")");
							freeLess++;
							}
						}
					}
					// A blank is added when nothing was written for this lesson, so columns stay
					// aligned. For example, with lessons 0 and 2 taught and MaxLess 4, the cells
					// are filled, blank, filled, and then one padding blank.
					if(freeLess<++lesson) {freeLess++;obvotec1.addTag("");}	
				}
				// Days shorter than MaxLess are padded with blanks to the full column count.
				if (freeLess < MaxLess) {
					for (int x = freeLess; x < MaxLess; x++){
						obvotec1.addTag("");
					}
				}
			}
			obvotec1.endRow();
		}
		
		obvotec1.startRow();
		obvotec1.addTag("");
		obvotec1.addTag("");
		for (int DayNr=0; DayNr<5; DayNr++) {
			for (int Nr=0; Nr<MaxLess; Nr++) {
				obvotec1.addTag(""+Integer.toString(Nr+1)+"");
			}
		}
		obvotec1.endRow();
		
		obvotec1.startRow();
		obvotec1.addTag("");
		obvotec1.addTag("");
		for (int day=0;day<5;day++){
			obvotec1.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
			for (int a=0; a<MaxLess-1;a++){		
				obvotec1.addTag("");
			}
		}
		obvotec1.endRow();
		obvotec1.close();
		MaxLess=0;
	}
	
	
	
	/**
	 * Writes the subject codes held in this room into a file named by the room number inside
	 * folder1.
	 */
	public void  printRoomXML(Room in, String folder1){
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+folder1+"/"+Integer.toString(in.getRoom())+".xml",this.rootdir);
		for (int day=0; day<5; day++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((day+1)+"-dienis / ("+DayNames[day]+")");
			obvotec1.endRow();
			for (int lesson=0; SubjectSchedule[day][lesson][0] != null; lesson++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(lesson+1)+") ->");
				for (int s=0; s<RoomSchedule[day][lesson].length; s++) {
						if (RoomSchedule[day][lesson][s] != null  && RoomSchedule[day][lesson][s].getRoom() == in.getRoom()) {
							obvotec1.addTag(SubjectSchedule[day][lesson][s].getSubjCode());
						}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Writes the room number of each occupied parallel for every lesson.
	 */
	public void  printRoomXML(String name){
		String[] DayNames = new String[5];
		DayNames[0]="Monday";
		DayNames[1]="Tuesday";
		DayNames[2]="Wednesday";
		DayNames[3]="Thursday";
		DayNames[4]="Friday";
		
		XmlFileOut obvotec1 = new XmlFileOut(folder+"/"+name+".xml",this.rootdir);
		for (int a=0; a<5; a++){
			obvotec1.startRow();
			obvotec1.addTag("");
			obvotec1.endRow();
			obvotec1.startRow();
			obvotec1.addTag((a+1)+"-dienis / ("+DayNames[a]+")");
			obvotec1.endRow();
			for (int b=0; SubjectSchedule[a][b][0] != null; b++) {
				obvotec1.startRow();
				obvotec1.addTag("(Nr.: "+(b+1)+") ->");
				for (int c=0; c<maxClasses; c++){
					if (RoomSchedule[a][b][c] != null){
						obvotec1.addTag(Integer.toString(RoomSchedule[a][b][c].getRoom()));
					}
				}
				obvotec1.endRow();
			}
		}
		obvotec1.close();
	}
	
	/**
	 * Rebuilds each cell's group string from its first 30 seats. It starts with seat 0's klass and
	 * appends a klass each time it differs from the last one appended, so 10a, 10a, 10b, 10a gives
	 * "10a;10b;10a". An empty seat 0 gives null.
	 */
	public void getGroups() {
		String groups = null, temp = null;
		
		for (int day=0; day<5; day++) {
			for (int less=0; less<this.lpd; less++) {
				for (int clas=0; clas<this.maxClasses; clas++) {
					temp = null;
					if (StudentSchedule[day][less][clas][0] != null) {
						temp = StudentSchedule[day][less][clas][0].getKlass();
					}
					groups = temp;
					for (int stud=1; stud<30; stud++)
						if (temp != null && StudentSchedule[day][less][clas][stud] != null && !temp.equals(StudentSchedule[day][less][clas][stud].getKlass())) {
							temp = StudentSchedule[day][less][clas][stud].getKlass();
							groups += ";"+temp;
						}
					GroupSchedule[day][less][clas] = groups;
				}
			}
		}
	}
	/**
	 * The fields come from a serialized copy of this schedule, so the clone shares no rows,
	 * teachers or students with it, and a move on one leaves the other as it was.
	 */
	@Override
	public Schedule clone(){
		// The private no-argument constructor leaves every field at its default until assigned
		// below.
		Schedule temp = new Schedule();
		Schedule copy;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(this);
			out.close();
			copy = (Schedule) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException ex) {
			throw new RuntimeException(ex);
		}
		// Array clone() copies only the outer level; the clone's independence comes from the
		// serialized copy. Fields not assigned here, such as subjects, maxpergr and lastFrom, stay
		// at their defaults, and GrupiuSumaisymas2 rebuilds subjects and maxpergr when first
		// scored.
		temp.data = copy.data;
		temp.teachers = copy.teachers.clone();
		temp.students = copy.students.clone();
		temp.GroupSchedule = copy.GroupSchedule.clone();
		
		temp.lpd = this.lpd;
		temp.maxClasses = this.maxClasses;

		temp.StudentCount = copy.StudentCount.clone();
		temp.StudentSchedule = copy.StudentSchedule.clone();
		temp.SubjectSchedule = copy.SubjectSchedule.clone();
		temp.TeacherSchedule = copy.TeacherSchedule.clone();
		temp.RoomSchedule = copy.RoomSchedule.clone();
		// TL is transient and absent from the serialized copy, so the clone shares this object's
		// builder.
		temp.TL =this.TL;
		temp.placeholder = copy.placeholder.clone();
		temp.folder = this.folder;
		temp.rootdir=this.rootdir;
		return temp;
	
	}
	
	/**
	 * True where a lesson occupies [day][lesson][parallel]; moveTeacher sets it, unSet and unSetSt
	 * clear it, and overMaxLimit counts it.
	 */
	private boolean[][][] placeholder;
	

	/**
	 * The point's Z must already be a valid parallel index; moveTeacher assigns it before calling.
	 */
	public void setPlaceholder(PointL point) {
		placeholder[point.getX()][point.getY()][point.getZ()] = true;
	}

	public boolean isPlaceholder(PointL point) {
		return placeholder[point.getX()][point.getY()][point.getZ()];
	}

	public void unsetPlaceholder(PointL point) {
		placeholder[point.getX()][point.getY()][point.getZ()] = false;
	}
	
	/**
	 * Returns the shared ScheduleData; clone copies this reference from the serialized copy.
	 */
	public ScheduleData getData(){
		return this.data;
	}
	
	public int getLpd(){
		return this.lpd;
	}
	
	public int getMaxClasses(){
		return this.maxClasses;
	}
	
	public String getFolder(){
		return this.folder;
	}
	
	public void setData(ScheduleData data){
		this.data = data;
	}
	
	public String getRootDir(){
		return rootdir;
	}
}
