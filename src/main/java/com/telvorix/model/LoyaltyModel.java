/*
 * Carries the state of a loyalty program display as strings: the program text and header image,
 * point worth and cash-back percentage, and for each tracked activity (rewards, engagement,
 * PetPix, download) its current value, its limits or flags, its bar colour and its title. Every
 * field has a plain getter and setter with no derivation between them. Fields that read as
 * related, such as a current value and its minimum, are never reconciled here, so whatever
 * computes progress must read both and do the arithmetic outside this class.
 */
package com.telvorix.model;

public class LoyaltyModel {
	
	/**
	 * Flags such as redeem_any_time, isFinace and the fields ending in _active are strings rather
	 * than booleans, so their meaning rests entirely on the text the producer writes. A truth
	 * check has to compare against that exact text, and null means the setter was never called.
	 */
	private String Current_value,redeem_any_time,PetPix_required,Engagement_required,isFinace,loyalty_id,user_id,point_worth,Rewards_Minimum,cash_back_pr,Rewards_title,Engagement_active,Engagement_currrent,Engagement_Minimum,
	Petpix_active,PetPix_current,PetPix_Minimum,Download_active,program_header_image,program_title,program_description,Info_title,Info_desc;
	
	/**
	 * The bar colour fields hold unvalidated text, so whatever format the producer writes is what
	 * a drawing step receives. total_cash_bar and total_earned are stored independently of the
	 * per-activity values rather than summed from them.
	 */
	private String Rewards_bar_Color,Engagement_bar_color,PetPix_bar_color,Download_bar_color,total_cash_bar,Enagagement_title,Pie_center_title,ProgramHeaderImagePath,Rewards_Current,total_earned,Download_current;

	public String getCurrent_value() {
		return Current_value;
	}

	public void setCurrent_value(String current_value) {
		// Assignment without this. works because the field begins with a capital letter and the
		// parameter does not. Giving both the same spelling would make this line assign the
		// parameter to itself.
		Current_value = current_value;
	}

	public String getRedeem_any_time() {
		return redeem_any_time;
	}

	public void setRedeem_any_time(String redeem_any_time) {
		this.redeem_any_time = redeem_any_time;
	}

	/**
	 * The accessor keeps the field's exact spelling, so code that looks this value up by accessor
	 * name must use getIsFinace.
	 */
	public String getIsFinace() {
		return isFinace;
	}

	public void setIsFinace(String isFinace) {
		this.isFinace = isFinace;
	}

	public String getPetPix_required() {
		return PetPix_required;
	}

	public void setPetPix_required(String petPix_required) {
		PetPix_required = petPix_required;
	}

	public String getEngagement_required() {
		return Engagement_required;
	}

	public void setEngagement_required(String engagement_required) {
		Engagement_required = engagement_required;
	}

	public String getLoyalty_id() {
		return loyalty_id;
	}

	public void setLoyalty_id(String loyalty_id) {
		this.loyalty_id = loyalty_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPoint_worth() {
		return point_worth;
	}

	public void setPoint_worth(String point_worth) {
		this.point_worth = point_worth;
	}

	public String getRewards_Minimum() {
		return Rewards_Minimum;
	}

	public void setRewards_Minimum(String rewards_Minimum) {
		Rewards_Minimum = rewards_Minimum;
	}

	public String getCash_back_pr() {
		return cash_back_pr;
	}

	public void setCash_back_pr(String cash_back_pr) {
		this.cash_back_pr = cash_back_pr;
	}

	public String getRewards_title() {
		return Rewards_title;
	}

	public void setRewards_title(String rewards_title) {
		Rewards_title = rewards_title;
	}

	public String getEngagement_active() {
		return Engagement_active;
	}

	public void setEngagement_active(String engagement_active) {
		Engagement_active = engagement_active;
	}

	public String getEngagement_currrent() {
		return Engagement_currrent;
	}

	public void setEngagement_currrent(String engagement_currrent) {
		Engagement_currrent = engagement_currrent;
	}

	public String getEngagement_Minimum() {
		return Engagement_Minimum;
	}

	public void setEngagement_Minimum(String engagement_Minimum) {
		Engagement_Minimum = engagement_Minimum;
	}

	public String getPetpix_active() {
		return Petpix_active;
	}

	public void setPetpix_active(String petpix_active) {
		Petpix_active = petpix_active;
	}

	public String getPetPix_current() {
		return PetPix_current;
	}

	public void setPetPix_current(String petPix_current) {
		PetPix_current = petPix_current;
	}

	/**
	 * A minimum is stored beside the current value, but nothing here compares them. With a current
	 * value of "3" and a minimum of "5", both come back unchanged, and deciding that the minimum
	 * is unmet is left to the caller.
	 */
	public String getPetPix_Minimum() {
		return PetPix_Minimum;
	}

	public void setPetPix_Minimum(String petPix_Minimum) {
		PetPix_Minimum = petPix_Minimum;
	}

	public String getDownload_active() {
		return Download_active;
	}

	public void setDownload_active(String download_active) {
		Download_active = download_active;
	}

	public String getProgram_header_image() {
		return program_header_image;
	}

	public void setProgram_header_image(String program_header_image) {
		this.program_header_image = program_header_image;
	}

	public String getProgram_title() {
		return program_title;
	}

	public void setProgram_title(String program_title) {
		this.program_title = program_title;
	}

	public String getProgram_description() {
		return program_description;
	}

	public void setProgram_description(String program_description) {
		this.program_description = program_description;
	}

	public String getInfo_title() {
		return Info_title;
	}

	public void setInfo_title(String info_title) {
		Info_title = info_title;
	}

	public String getInfo_desc() {
		return Info_desc;
	}

	public void setInfo_desc(String info_desc) {
		Info_desc = info_desc;
	}

	public String getRewards_bar_Color() {
		return Rewards_bar_Color;
	}

	public void setRewards_bar_Color(String rewards_bar_Color) {
		Rewards_bar_Color = rewards_bar_Color;
	}

	public String getEngagement_bar_color() {
		return Engagement_bar_color;
	}

	public void setEngagement_bar_color(String engagement_bar_color) {
		Engagement_bar_color = engagement_bar_color;
	}

	public String getPetPix_bar_color() {
		return PetPix_bar_color;
	}

	public void setPetPix_bar_color(String petPix_bar_color) {
		PetPix_bar_color = petPix_bar_color;
	}

	public String getDownload_bar_color() {
		return Download_bar_color;
	}

	public void setDownload_bar_color(String download_bar_color) {
		Download_bar_color = download_bar_color;
	}

	public String getTotal_cash_bar() {
		return total_cash_bar;
	}

	public void setTotal_cash_bar(String total_cash_bar) {
		this.total_cash_bar = total_cash_bar;
	}

	public String getEnagagement_title() {
		return Enagagement_title;
	}

	public void setEnagagement_title(String enagagement_title) {
		Enagagement_title = enagagement_title;
	}

	public String getPie_center_title() {
		return Pie_center_title;
	}

	public void setPie_center_title(String pie_center_title) {
		Pie_center_title = pie_center_title;
	}

	/**
	 * ProgramHeaderImagePath is kept apart from program_header_image, and each setter touches only
	 * its own field.
	 */
	public String getProgramHeaderImagePath() {
		return ProgramHeaderImagePath;
	}

	public void setProgramHeaderImagePath(String programHeaderImagePath) {
		ProgramHeaderImagePath = programHeaderImagePath;
	}

	public String getRewards_Current() {
		return Rewards_Current;
	}

	public void setRewards_Current(String rewards_Current) {
		Rewards_Current = rewards_Current;
	}

	public String getTotal_earned() {
		return total_earned;
	}

	public void setTotal_earned(String total_earned) {
		this.total_earned = total_earned;
	}

	/**
	 * Download has a current value, an active flag and a bar colour but, unlike engagement and
	 * PetPix, no minimum or required field here.
	 */
	public String getDownload_current() {
		return Download_current;
	}

	public void setDownload_current(String download_current) {
		Download_current = download_current;
	}
	

}
