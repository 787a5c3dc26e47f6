<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h:form id="f">
    <h:outputLabel for="method" value="#{msg.method}"/>
    <h:selectOneRadio id="method" value="#{methodBean.method}">
        <f:selectItem itemValue="mc" itemLabel="#{msg.methodMc}"/>
    </h:selectOneRadio>
    <h:message for="method"/>
    <h:commandButton id="next" value="#{msg.next}" action="#{methodBean.set}"/>
</h:form>
</body>
</html>
</f:view>
