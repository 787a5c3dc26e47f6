<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h1><h:outputText value="#{msg.title}"/></h1>
<h:outputLink value="upload.jsp"><h:outputText value="#{msg.start}"/></h:outputLink>
</body>
</html>
</f:view>
