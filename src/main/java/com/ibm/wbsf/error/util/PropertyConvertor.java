package com.ibm.wbsf.error.util;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This class is used by ANT to check process values. The value can either replace an existing Ant property or assign its value into a new Ant property. 
 * If it is used on existing property, the usage has the following syntax:
 * <propertyconvertor name="name"/> where name attribute is to specify the name of the property you want to process.
 * If it is used on a new Ant property you want to create to contain the output value, then the usage has the following syntax:
 * <propertyconvertor name="name" outputProperty="outputname"/> where name attribute is to specify the name of the property you want to process.
 * The property must exists before using the task using casual task style usage (like path) or using default tag in Ant. 
 * The value replacement is defined within the PropertyConvertor class. 
 */
public class PropertyConvertor extends Task {
	private String name = null;
	private String outputproperty = null;
	/**
	 * Replaces the spaces in the value of the given name property with '*'.
	 */
	
	public void execute() throws BuildException
	{
		// A name is required; a property that is not defined also fails the build instead of being
		// skipped.
		if(this.name == null)
		{
			throw new BuildException("The target property hasn't been specified.");
		}
		else
		{
			String targetProperty = this.getProject().getProperty(this.name);
			if(targetProperty == null)
			{
				throw new BuildException("The specified property doesn't exists.");
			}
			else
			{
				// An empty value is left as it is and no output property is created.
				if(targetProperty.length() == 0)
				{
					return;
				}
				// Each space becomes '*', e.g. "C:/Program Files/x" becomes "C:/Program*Files/x";
				// tabs and other whitespace are kept.
				String result = targetProperty.replace(" ", "*");
				 if(this.outputproperty == null)
		        {
			        // Without an output property, the source property itself is overwritten.
			        this.getProject().setProperty(this.name, result);
		        }
		        else
		        {
			        // A property that does not exist yet is created with setNewProperty; an
			        // existing one is overwritten with setProperty.
			        if(this.getProject().getProperty(this.outputproperty) == null)
			        {
				        this.getProject().setNewProperty(this.outputproperty, result);
			        }
			        else
			        {
				        this.getProject().setProperty(this.outputproperty, result);
			        }
		        }	
			}
		}	
	}
		
	/**sets the name of the property
	 * 
	 * @param name_
	 */
	public void setName(String name_)
	{
		this.name = name_;
	}
    public void setOutputproperty(String outputproperty_)
    {
        this.outputproperty = outputproperty_;
    }	
}
