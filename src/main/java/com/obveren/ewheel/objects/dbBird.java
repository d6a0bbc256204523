package com.obveren.ewheel.objects;

//Storing db data for particular application uses..
public class dbBird {
    int _id;
    String _birdType;

    // Constructors
    public dbBird(){   }

    public dbBird(int id, String birdType){
        this._id = id;
        this._birdType = birdType;
    }

    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    // getting bird type
    public String getBirdtype(){
        return this._birdType;
    }

    // setting bird type
    public void setBirdType(String birdType){this._birdType = birdType; }

    /**
     * Only the bird type is shown as text; a null type yields null.
     */
    public String  toString(){
        return this._birdType;
    }
}
