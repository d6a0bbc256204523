/*
 * Holds an attribute's id, name and free-text note, with plain getters and setters; the
 * no-argument constructor leaves the id at zero and both strings null until they are set.
 */
package com.obveren.ewheel.objects;

public class dbAttribute {
    int _id;
    String _attributeName;
    String _attributeNote;

    public dbAttribute(){ }
    public dbAttribute(int id, String attributeName, String attributeNote){
        this._id = id;
        this._attributeName = attributeName;
        this._attributeNote = attributeNote;
    }

  // get id
    public int getID(){
        return this._id;
    }

    // set id
    public void setID(int id){
        this._id = id;
    }

    // get name
    public String getAttributeName(){
        return this._attributeName;
    }

    // set _attributeName
    public void setAttributeName(String attributeName){
        this._attributeName = attributeName;
    }

    // get note
    public String getAttributeNote(){
        return this._attributeNote;
    }

    // set note attribute
    public void setAttributeNote(String attributeNote){
        this._attributeNote = attributeNote;
    }

    /**
     * Returns only the name, so it yields null when no name was set; the id and note never appear
     * in this text.
     */
    public String toString(){
        return this._attributeName;
    }
}
