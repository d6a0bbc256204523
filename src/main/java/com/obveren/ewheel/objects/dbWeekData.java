/*
 * Holds an attribute's value, name and note, all as strings, with a getter and setter for each;
 * unlike the other records it has no id field, and the value is kept as text rather than as a
 * number.
 */
package com.obveren.ewheel.objects;

public class dbWeekData {

    String _attributeValue;
    String _attributeName;
    String _attributeNote;

    public dbWeekData(){ }

    public dbWeekData(String attributeValue, String attributeName, String attributeNote){
        this._attributeValue = attributeValue;
        this._attributeName = attributeName;
        this._attributeNote = attributeNote;
    }

    public String getAttributeValue(){
        return this._attributeValue;
    }
    public void setAttributeValue(String attributeValue){
        this._attributeValue = attributeValue;
    }
    public String getAttributeName(){
        return _attributeName;
    }
    public void setAttributeName(String attributeName){
        this._attributeName = attributeName;
    }
    public String getAttributeNote(){
        return this._attributeNote;
    }
    public void setAttributeNote(String attributeNote){
        this._attributeNote = attributeNote;
    }

    @Override
    public String toString() {
        // Joins the name and the value with a spaced colon, e.g. name "Weight" and value "1.5"
        // give "Weight : 1.5"; a field that was never set prints as "null".
        return this._attributeName + " : " + this._attributeValue;
    }
}
