<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<f:view>
<html>
<head><title><h:outputText value="#{msg.title}"/></title></head>
<body>
<h1><h:outputText value="#{msg.upload}"/></h1>
<h:form id="f" enctype="multipart/form-data">
    <h:outputLabel for="file" value="#{msg.uploadHint}"/>
    <t:inputFileUpload id="file" value="#{uploadBean.file}" required="true"/>
    <h:message for="file"/>
    <h:commandButton id="upload" value="#{msg.upload}" action="#{uploadBean.upload}"/>
</h:form>
</body>
</html>
</f:view>
