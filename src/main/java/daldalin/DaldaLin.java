/*
 * Holds a small settings set (a pages string, an enabled flag, a limit and a sample count) that
 * can be created only through the nested builder, since the constructor is private. build copies
 * the builder's current values into a new instance, and the public setters let that instance be
 * changed afterwards without affecting the builder.
 */
package daldalin;

public final class DaldaLin {

	private String pages;

	private boolean enabled = true;

	private int limit;

	private int sampleCount;

	public String getPages() {
		return pages;
	}

	public int getLimit() {
		return limit;
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	private DaldaLin(DaldaLinBuilder daldaLinBuilder) {
		setPages(daldaLinBuilder.getPages());
		setEnabled(daldaLinBuilder.isEnabled());
		setLimit(daldaLinBuilder.getLimit());
		setSampleCount(daldaLinBuilder.getSampleCount());
	}

	public static class DaldaLinBuilder {
		private String pages;

		/**
		 * Defaults to false, unlike the outer class's true; the constructor copies this over it,
		 * so an instance built without setEnabled(true) is disabled.
		 */
		private boolean enabled;

		private int limit;

		private int sampleCount;

		public DaldaLin build() {
			return new DaldaLin(this);
		}

		public String getPages() {
			return pages;
		}

		public int getLimit() {
			return limit;
		}

		public int getSampleCount() {
			return sampleCount;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public DaldaLinBuilder setPages(String pages) {
			this.pages = pages;
			return this;
		}

		public DaldaLinBuilder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public DaldaLinBuilder setLimit(int limit) {
			this.limit = limit;
			return this;
		}

		public DaldaLinBuilder setSampleCount(int sampleCount) {
			this.sampleCount = sampleCount;
			return this;
		}
	}
}
