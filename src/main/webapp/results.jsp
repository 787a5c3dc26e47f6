<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h1><h:outputText value="#{msg.title}"/></h1>
<p>
    <h:outputText value="#{msg.initialPenalty}: #{resultsBean.initial.penalty}"/><br/>
    <h:outputText value="#{msg.finalPenalty}: #{resultsBean['final'].penalty}"/>
</p>
<p><h:outputText value="#{msg.owner}: #{resultsBean.scheduleOwner}"/></p>
<h:panelGroup rendered="#{resultsBean.displayMode.isInitial or resultsBean.displayMode.isBoth}">
<h2><h:outputText value="#{msg.initialSchedule}"/></h2>
<h:dataTable id="initial" value="#{resultsBean.initial.lessonNumbers}" var="n" border="1">
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.lesson}"/></f:facet>
        <h:outputText value="#{n}"/>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day0}"/></f:facet>
        <h:dataTable value="#{resultsBean.initialSchedule[0][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day1}"/></f:facet>
        <h:dataTable value="#{resultsBean.initialSchedule[1][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day2}"/></f:facet>
        <h:dataTable value="#{resultsBean.initialSchedule[2][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day3}"/></f:facet>
        <h:dataTable value="#{resultsBean.initialSchedule[3][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day4}"/></f:facet>
        <h:dataTable value="#{resultsBean.initialSchedule[4][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
</h:dataTable>
</h:panelGroup>
<h:panelGroup rendered="#{resultsBean.displayMode.isFinal or resultsBean.displayMode.isBoth}">
<h2><h:outputText value="#{msg.finalSchedule}"/></h2>
<h:dataTable id="final" value="#{resultsBean.initial.lessonNumbers}" var="n" border="1">
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.lesson}"/></f:facet>
        <h:outputText value="#{n}"/>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day0}"/></f:facet>
        <h:dataTable value="#{resultsBean.finalSchedule[0][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day1}"/></f:facet>
        <h:dataTable value="#{resultsBean.finalSchedule[1][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day2}"/></f:facet>
        <h:dataTable value="#{resultsBean.finalSchedule[2][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day3}"/></f:facet>
        <h:dataTable value="#{resultsBean.finalSchedule[3][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
    <h:column>
        <f:facet name="header"><h:outputText value="#{msg.day4}"/></f:facet>
        <h:dataTable value="#{resultsBean.finalSchedule[4][n - 1]}" var="l">
            <h:column><h:outputText value="#{utilsBean.lessonTitle[l]}"/></h:column>
        </h:dataTable>
    </h:column>
</h:dataTable>
</h:panelGroup>
<p>
    <h:outputLink id="change" value="result-parameters.jsp"><h:outputText value="#{msg.change}"/></h:outputLink>
    <h:outputLink id="download" value="#{facesContext.externalContext.requestContextPath}/download"><h:outputText value="#{msg.download}"/></h:outputLink>
</p>
</body>
</html>
</f:view>
