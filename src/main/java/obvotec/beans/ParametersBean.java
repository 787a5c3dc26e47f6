/*
 * Holds the numeric settings that MethodParamsBean.set() passes to Property, each preset to a
 * default. The Long fields accept null from the form, and toInt later turns null into 0; ppInitial
 * is a primitive and so always has a value. set() only navigates to the method choice page.
 */
package obvotec.beans;

import obvotec.jsf.JsfUtils;

public class ParametersBean { 

	/**
	 * Also passed to the Schedule constructor, so this value shapes the initial schedule as well
	 * as the Property.
	 */
	private Long numberOfRooms = 60L;
	private Long hourLimit = 7L;
	private Long teacherGap = 300L;
	private Long studentGap = 5L;
	private Long dayOffViolation = 10L;
	private Long exceedingHourLimit = 2000L;
	private Long pedagoginesDidaktikos = 5L;
	private Long grupiuSumaisymas = 5L;
	private int ppInitial = 0;
	
	public ParametersBean() {
	
	}
	
	/**
	 * By the JavaBeans naming rule, a property whose first two letters are capitals keeps its
	 * case, so EL refers to this one as PPInitial.
	 */
	public int getPPInitial () {
		return ppInitial;
	}
	
	public void setPPInitial (int pPPInitial) {
		ppInitial = pPPInitial;
	}
	
	public Long getNumberOfRooms () {
		return numberOfRooms;
	}

	public void setNumberOfRooms (final Long pNumberOfRooms) {
		numberOfRooms = pNumberOfRooms;
	}
	
	public Long getHourLimit() {
		return hourLimit;
	}
	public void setHourLimit(Long hourLimit) {
		this.hourLimit = hourLimit;
	}
	public Long getTeacherGap() {
		return teacherGap;
	}
	public void setTeacherGap(Long teacherGap) {
		this.teacherGap = teacherGap;
	}
	public Long getStudentGap() {
		return studentGap;
	}
	public void setStudentGap(Long studentGap) {
		this.studentGap = studentGap;
	}
	public Long getDayOffViolation() {
		return dayOffViolation;
	}
	public void setDayOffViolation(Long dayOffViolation) {
		this.dayOffViolation = dayOffViolation;
	}
	public Long getExceedingHourLimit() {
		return exceedingHourLimit;
	}
	public void setExceedingHourLimit(Long exceedingHourLimit) {
		this.exceedingHourLimit = exceedingHourLimit;
	}
	/**
	 * With a lowercase letter right after get and set, the bean property name is the same as the
	 * field name.
	 */
	public Long getpedagoginesDidaktikos() {
		return pedagoginesDidaktikos;
	}
	public void setpedagoginesDidaktikos(Long pedagoginesDidaktikos) {
		this.pedagoginesDidaktikos = pedagoginesDidaktikos;
	}
	public Long getgrupiuSumaisymas() {
		return grupiuSumaisymas;
	}
	public void setgrupiuSumaisymas(Long grupiuSumaisymas) {
		this.grupiuSumaisymas = grupiuSumaisymas;
	}
	
	public String set() {
		return JsfUtils.Outcome.METHOD;
	}
}
