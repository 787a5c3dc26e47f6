<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h:form id="f">
    <h:panelGrid columns="2">
        <h:outputLabel for="mode" value="#{msg.displayMode}"/>
        <h:selectOneRadio id="mode" value="#{resultsBean.displayMode}">
            <f:selectItem itemValue="#{resultsBean.displayMode.initial}" itemLabel="#{msg.initialMode}"/>
            <f:selectItem itemValue="#{resultsBean.displayMode['final']}" itemLabel="#{msg.finalMode}"/>
            <f:selectItem itemValue="#{resultsBean.displayMode.both}" itemLabel="#{msg.bothMode}"/>
        </h:selectOneRadio>
        <h:outputLabel for="owner" value="#{msg.owner}"/>
        <h:selectOneRadio id="owner" value="#{resultsBean.scheduleOwner}">
            <f:selectItem itemValue="#{resultsBean.scheduleOwner.school}" itemLabel="#{msg.school}"/>
            <f:selectItem itemValue="#{resultsBean.scheduleOwner.teacher}" itemLabel="#{msg.teacher}"/>
            <f:selectItem itemValue="#{resultsBean.scheduleOwner.student}" itemLabel="#{msg.student}"/>
            <f:selectItem itemValue="#{resultsBean.scheduleOwner.room}" itemLabel="#{msg.room}"/>
            <f:selectItem itemValue="#{resultsBean.scheduleOwner.group}" itemLabel="#{msg.group}"/>
        </h:selectOneRadio>
        <h:outputLabel for="teacher" value="#{msg.teacher}"/>
        <h:selectOneMenu id="teacher" value="#{resultsBean.teacherId}">
            <f:selectItems value="#{utilsBean.items[resultsBean['final'].teacherIds]}"/>
        </h:selectOneMenu>
        <h:outputLabel for="student" value="#{msg.student}"/>
        <h:selectOneMenu id="student" value="#{resultsBean.studentId}">
            <f:selectItems value="#{utilsBean.items[resultsBean['final'].studentIds]}"/>
        </h:selectOneMenu>
        <h:outputLabel for="room" value="#{msg.room}"/>
        <h:selectOneMenu id="room" value="#{resultsBean.roomId}">
            <f:selectItems value="#{utilsBean.items[resultsBean['final'].roomIds]}"/>
        </h:selectOneMenu>
        <h:outputLabel for="group" value="#{msg.group}"/>
        <h:selectOneMenu id="group" value="#{resultsBean.groupId}">
            <f:selectItems value="#{utilsBean.items[resultsBean['final'].groupIds]}"/>
        </h:selectOneMenu>
    </h:panelGrid>
    <h:commandButton id="show" value="#{msg.show}" action="results"/>
</h:form>
</body>
</html>
</f:view>
