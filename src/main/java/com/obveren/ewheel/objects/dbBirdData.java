/*
 * Bundles one flat record that joins an age (its id and its value), a bird (id and type), an
 * attribute (id, name and note), a label string, a numeric value and a PPL type string, with a
 * lower-camel getter and setter for each field. Nothing here checks that an id matches the value
 * stored beside it, so any such pairing comes only from whoever fills the record.
 */
package com.obveren.ewheel.objects;

public class dbBirdData {

    int _id;
    /**
     * The age id and the plain age value are stored as separate fields and can be set
     * independently of each other.
     */
    int _ageID;
    int _age;
    int _birdID;
    String _birdType;
    int _attributeID;
    String _attributeName;
    String _attributeNote;
    String _labelValue;
    /**
     * This double is stored apart from the text label above; nothing converts one into the other
     * or keeps them in step.
     */
    double _value;
    String _PPLType;

    // Constructors
    public dbBirdData(){   }
    /**
     * Takes all eleven values in field order and stores each as given, with no checks or defaults,
     * so a null string argument stays null.
     */
    public dbBirdData(int id, int ageID, int age, int birdID, String birdType,
                      int attributeID, String attributeName, String attributeNote,
                      String labelValue, double value, String PPLType){
       this._id = id;
       this._ageID = ageID;
       this._age = age;
       this._birdID = birdID;
       this._birdType = birdType;
       this._attributeID = attributeID;
       this._attributeName = attributeName;
       this._attributeNote = attributeNote;
       this._labelValue = labelValue;
       this._value = value;
       this._PPLType = PPLType;
    }
    public int getid(){
        return this._id;
    }

    public void setid(int id){
        this._id = id;
    }

    public int getageID(){
        return this._ageID;
    }

    public void setageID(int ageID){
        this._ageID = ageID;
    }

    public int getage(){
        return this._age;
    }

    public void setage(int age){
        this._age = age;
    }

    public int getbirdID(){
        return this._birdID;
    }

    public void setbirdID(int birdID){
        this._birdID = birdID;
    }

    public String getbirdType(){
        return this._birdType;
    }

    public void setbirdType(String birdType){
        this._birdType = birdType;
    }

    public int getattributeID(){
        return this._attributeID;
    }

    public void setattributeID(int attributeID){
        this._attributeID = attributeID;
    }

    public String getattributeName(){
        return this._attributeName;
    }

    public void setattributeName(String attributeName){
        this._attributeName = attributeName;
    }

    public String getattributeNote(){
        return _attributeNote;
    }

    public void setattributeNote(String attributeNote){
        this._attributeNote = attributeNote;
    }

    public String getlabelValue(){
        return this._labelValue;
    }

    public void setlabelValue(String labelValue){
        this._labelValue = labelValue;
    }

    public double getvalue(){
        return this._value;
    }

    public void setvalue(double value){
        this._value = value;
    }

    public String getPPLType(){
        return this._PPLType;
    }

    public void setPPLType(String PPLType){this._PPLType = PPLType; }
}
