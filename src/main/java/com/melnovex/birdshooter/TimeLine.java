/*
 * One spawn entry: a trigger time plus a digit string turned into per-slot bird counts, with a
 * flag recording whether the entry has already fired.
 */
package com.melnovex.birdshooter;

public class TimeLine {
	private float time;// 发生的时间
	private int[] birds;
	private boolean isBooted;
	
	public TimeLine(String time,String bird){
		this.time=Float.parseFloat(time);
		char[] arr = bird.toCharArray();
		birds=new int[arr.length];
		// Each character must be one digit, so "103" gives {1,0,3} and getTotalBirds returns 4;
		// any other character makes Integer.parseInt throw.
		for(int i=0;i<birds.length;i++){
			birds[i]=Integer.parseInt(arr[i] + "");
		}
	}
	
	public float getTime(){
		return time;
	}
	
	
	public int[] getBirds(){
		return birds;
	}
	
	public void setBoot(boolean flag){
		isBooted=flag;
	}
	public boolean getBoot(){
		return isBooted;
	}
	public int getTotalBirds(){
		int bs=0;
		for(int i=0;i<birds.length;i++){
			bs+=birds[i];
		}
		return bs;
	}
	public void print(){
		String temp="";
		for(int i=0;i<birds.length;i++){
			temp+=birds[i];
		}
		System.err.println(time+" "+temp);
	}

}
