package com.obveren.ewheel.objects;

public class dbFlock {

    /**
     * A long, while the constructor takes an int that widens on assignment; ids beyond the int
     * range can only come through set_id.
     */
    long _id;               //1 ID
    String _flockName;      //2 NAME
    String _pplType;        //3 TYPE OF PPL
    /**
     * Both dates are stored as plain text with no parsing or format check.
     */
    String _startDate;      //4 START DATE
    /**
     * Nothing in this class ties _endDate to _startDate plus this count of weeks; callers must
     * keep them consistent.
     */
    int _numberOfWeeks;     //5 NUMBER OF WEEKS
    int _ageID;             //6 AGE
    String _endDate;        //7 END DATE
    int _birdID;            //8
    String _birdType;
    int _attributeID;
    String _attributeName;

    /**
     * Fields stay 0 and null until set.
     */
    public dbFlock(){   }
    /**
     * Arguments follow the numbered field order 1 to 11; adjacent ints and Strings of the same
     * type can be swapped without a compile error.
     */
    public dbFlock(int dbID, String dbFlockName, String dbPPLType,
                   String dbSTARTDATE, int dbNUMBEROFWEEKS, int dbKEYAGE, String dbENDDATE, int dbKEYBIRD,
                   String dbKEYBIRDTEXT, int dbKEYATTRIB, String dbAttributeName){
        this._id = dbID;                //1 ID
        this._flockName = dbFlockName;  //2 NAME
        this._pplType = dbPPLType;      //3 TYPE
        this._startDate = dbSTARTDATE;  //4 STARTDATE
        this._numberOfWeeks = dbNUMBEROFWEEKS; //5 #WEEKS
        this._ageID = dbKEYAGE; //6 ID
        this._endDate = dbENDDATE; //7 END DATE
        this._birdID = dbKEYBIRD; //8 ID
        this._birdType = dbKEYBIRDTEXT; //9 BIRDTYPE
        this._attributeID = dbKEYATTRIB; //10 ATTRIBUTE ID
        this._attributeName = dbAttributeName; //11 ATTRIBUTE NAME

    }



    // 1  GET SET ID
    public long get_id(){
        return this._id;
    }

    public void set_id(long id){
        this._id = id;
    }

    //2 GET SET FLOCK NAME
    public String get_flockName(){
        return this._flockName;
    }

    public void  set_flockName(String flockName){
        this._flockName = flockName;
    }

    //3 GET SET PPLType
    public String get_pplType(){
        return _pplType;
    }

    public void set_pplType(String pplType){
        this._pplType = pplType;
    }

    //4 GET SET StartDate
    public String get_startDate(){
        return this._startDate;
    }

    public void set_startDate(String cstartDate){
        this._startDate = cstartDate;
    }

    //5 GET SET # OF WEEKS
    public int get_numberOfWeeks(){
        return this._numberOfWeeks;
    }

    public void set_numberOfWeeks(int cnumbWeeks){
        this._numberOfWeeks = cnumbWeeks;
    }

    //6 GET SET AGE
    public int get_ageID(){
        return this._ageID;
    }

    public void set_ageID(int cage){
        this._ageID = cage;
    }

    //7 GET SET ENDDATE
    public String get_endDate(){
        return this._endDate;
    }

    public void set_endDate(String cendDate){
        this._endDate = cendDate;
    }

    // 8 GET SET BIRDID
    public int get_birdID(){
        return this._birdID;
    }
    public void set_birdID(int cbirdID){
        this._birdID = cbirdID;
    }

    // 9 GET SET BIRD TYPE
    public String get_birdType(){
        return this._birdType;
    }

    public void set_birdType(String cbirdText){
        this._birdType = cbirdText;
    }

    //10  GET SET ATTRIBUTE ID
    public int get_attributeID(){
        return _attributeID;
    }

    public void set_attributeID(int cattributeID){
        this._attributeID = cattributeID;
    }

    //11 GET SET ATTRIBUTE NAME
    public String get_attributeName(){
        return this._attributeName;
    }
    public void set_attributeName(String cattributeName){
        this._attributeName = cattributeName;
    }

}
