/*
 * Holds an id paired with an integer age, both settable after construction; toString yields only
 * the age as decimal text, e.g. age 21 gives "21".
 */
package com.obveren.ewheel.objects;

public class dbAge {
    int _id;
    int _age;
    public dbAge(){ }
    public dbAge(int id, int age){
        this._id = id;
        this._age = age;
    }

    public int getID(){
        return this._id;
    }
    public void setID(int id){
        this._id = id;
    }

    public int getAge(){
        return this._age;
    }
    public void setAge(int age){this._age = age; }

    public String  toString(){
        return Integer.toString(this._age);
    }
}
