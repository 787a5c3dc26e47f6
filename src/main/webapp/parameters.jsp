<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h:form id="f">
    <h:panelGrid columns="3">
        <h:outputLabel for="numberOfRooms" value="#{msg.numberOfRooms}"/>
        <h:inputText id="numberOfRooms" value="#{parametersBean.numberOfRooms}"/>
        <h:message for="numberOfRooms"/>
        <h:outputLabel for="hourLimit" value="#{msg.hourLimit}"/>
        <h:inputText id="hourLimit" value="#{parametersBean.hourLimit}"/>
        <h:message for="hourLimit"/>
        <h:outputLabel for="teacherGap" value="#{msg.teacherGap}"/>
        <h:inputText id="teacherGap" value="#{parametersBean.teacherGap}"/>
        <h:message for="teacherGap"/>
        <h:outputLabel for="studentGap" value="#{msg.studentGap}"/>
        <h:inputText id="studentGap" value="#{parametersBean.studentGap}"/>
        <h:message for="studentGap"/>
        <h:outputLabel for="dayOffViolation" value="#{msg.dayOffViolation}"/>
        <h:inputText id="dayOffViolation" value="#{parametersBean.dayOffViolation}"/>
        <h:message for="dayOffViolation"/>
        <h:outputLabel for="exceedingHourLimit" value="#{msg.exceedingHourLimit}"/>
        <h:inputText id="exceedingHourLimit" value="#{parametersBean.exceedingHourLimit}"/>
        <h:message for="exceedingHourLimit"/>
        <h:outputLabel for="pedagoginesDidaktikos" value="#{msg.pedagoginesDidaktikos}"/>
        <h:inputText id="pedagoginesDidaktikos" value="#{parametersBean.pedagoginesDidaktikos}"/>
        <h:message for="pedagoginesDidaktikos"/>
        <h:outputLabel for="grupiuSumaisymas" value="#{msg.grupiuSumaisymas}"/>
        <h:inputText id="grupiuSumaisymas" value="#{parametersBean.grupiuSumaisymas}"/>
        <h:message for="grupiuSumaisymas"/>
    </h:panelGrid>
    <h:commandButton id="next" value="#{msg.next}" action="#{parametersBean.set}"/>
</h:form>
</body>
</html>
</f:view>
