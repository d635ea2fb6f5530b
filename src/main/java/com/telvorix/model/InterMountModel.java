/*
 * Holds, as plain strings, the amounts, percentages, bar values, titles, descriptions and image
 * references for a screen that pairs a program with a charity. Every field is private and has a
 * matching getter and setter; nothing is computed, parsed or checked. Each value therefore stays
 * null until its setter runs, and callers must convert any numeric string themselves.
 */
package com.telvorix.model;

public class InterMountModel {
	
	/**
	 * Amounts such as Amount, TotalAmount and Donation are kept as text, so a value like "12.50"
	 * is stored exactly as given. Any sum or comparison must be parsed by the caller, and an
	 * unparsable or null value passes through untouched.
	 */
	private String RedemptionAmount,Amount,TotalAmount,Donation,reward_id,user_id,cash_back_pr,charity_pr,program_header_image,program_title,program_description
	       ,charity_image,charity_title,charity_description,title,information_text,cash_bar,charity_bar,total_bar,ProgramHeaderImagePath,CharityPhotoImagePath;

	public String getRedemptionAmount() {
		return RedemptionAmount;
	}

	public void setRedemptionAmount(String redemptionAmount) {
		// No this. qualifier is needed because the field is capitalised and the parameter is not.
		// A parameter spelled exactly like the field would shadow it, and the assignment would
		// then change nothing.
		RedemptionAmount = redemptionAmount;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public String getDonation() {
		return Donation;
	}

	public void setDonation(String donation) {
		Donation = donation;
	}

	public String getReward_id() {
		return reward_id;
	}

	public void setReward_id(String reward_id) {
		// Where the field and the parameter share one spelling, this. is what sends the value to
		// the field rather than back to the parameter.
		this.reward_id = reward_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCash_back_pr() {
		return cash_back_pr;
	}

	public void setCash_back_pr(String cash_back_pr) {
		this.cash_back_pr = cash_back_pr;
	}

	public String getCharity_pr() {
		return charity_pr;
	}

	public void setCharity_pr(String charity_pr) {
		this.charity_pr = charity_pr;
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

	public String getCharity_image() {
		return charity_image;
	}

	public void setCharity_image(String charity_image) {
		this.charity_image = charity_image;
	}

	public String getCharity_title() {
		return charity_title;
	}

	public void setCharity_title(String charity_title) {
		this.charity_title = charity_title;
	}

	public String getCharity_description() {
		return charity_description;
	}

	public void setCharity_description(String charity_description) {
		this.charity_description = charity_description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInformation_text() {
		return information_text;
	}

	public void setInformation_text(String information_text) {
		this.information_text = information_text;
	}

	public String getCash_bar() {
		return cash_bar;
	}

	public void setCash_bar(String cash_bar) {
		this.cash_bar = cash_bar;
	}

	public String getCharity_bar() {
		return charity_bar;
	}

	public void setCharity_bar(String charity_bar) {
		this.charity_bar = charity_bar;
	}

	public String getTotal_bar() {
		return total_bar;
	}

	public void setTotal_bar(String total_bar) {
		this.total_bar = total_bar;
	}

	public String getProgramHeaderImagePath() {
		return ProgramHeaderImagePath;
	}

	/**
	 * The image-path fields are separate from program_header_image and charity_image, and each
	 * setter touches only its own field. A caller that needs both the image and its path must set
	 * both.
	 */
	public void setProgramHeaderImagePath(String programHeaderImagePath) {
		ProgramHeaderImagePath = programHeaderImagePath;
	}

	public String getCharityPhotoImagePath() {
		return CharityPhotoImagePath;
	}

	public void setCharityPhotoImagePath(String charityPhotoImagePath) {
		CharityPhotoImagePath = charityPhotoImagePath;
	}
	
	

}
