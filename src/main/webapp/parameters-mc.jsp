<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h:form id="f">
    <h:panelGrid columns="3">
        <h:outputLabel for="iterations" value="#{msg.iterations}"/>
        <h:inputText id="iterations" value="#{paramsMcBean.iterations}"/>
        <h:message for="iterations"/>
        <h:outputLabel for="k" value="#{msg.k}"/>
        <h:inputText id="k" value="#{paramsMcBean.k}"/>
        <h:message for="k"/>
    </h:panelGrid>
    <h:commandButton id="run" value="#{msg.run}" action="#{paramsMcBean.set}"/>
</h:form>
</body>
</html>
</f:view>
